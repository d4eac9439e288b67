/*
 * Holds the state of one Fibre Channel port as read from an fc_port element of a DOM response, and
 * keeps every attribute as unconverted text. fromNode is the parsing entry point: it checks the
 * element name, takes the port id from the element's own id attribute, then fills each remaining
 * field by asking ParseUtils for the value of the matching child tag. FibrePortListCommand calls
 * fromNode for each list node and turns the IllegalArgumentException raised for a node that is not
 * fc_port into XIVBaseListNodeIgnoredException, so such nodes are skipped instead of failing the
 * whole list. Except for id, which is fixed at construction, every field has a public setter and
 * may stay null.
 */
package com.ibm.replication.hw.xiv.fibre;

import com.ibm.replication.hw.xiv.utils.ParseUtils;

import org.w3c.dom.Node;

/**
 * The <code>FibrePort</code> class represents a single Fibre Channel
 * port on an XIV array. It contains information about the port, including the
 * WWPN and the module that contains the Fibre Channel port.
 * <p>
 * Fibre Channel ports, which are in Fibre Channel modules, connect the system to
 * host hardware adapters and other storage systems. 
 */
public class FibrePort {

    /**
     * Tag names read by fromNode: TAG_FC_PORT is the element name that must match, and TAG_ID
     * names an attribute of that element rather than a child tag. Each remaining constant must
     * match the spelling used in the array's XML output, since a misspelled constant makes
     * fromNode look up a tag under the wrong name.
     */
    private static final String TAG_FC_PORT = "fc_port";
    private static final String TAG_ID = "id";
    private static final String TAG_COMPONENT_ID = "component_id";
    private static final String TAG_MODULE = "module";
    private static final String TAG_STATUS = "status";
    private static final String TAG_CURRENTLY_FUNCTIONING = "currently_functioning";
    private static final String TAG_REQUIRES_SERVICE = "requires_service";
    private static final String TAG_SERVICE_REASON = "service_reason";
    private static final String TAG_PORT_NUM = "port_num";
    private static final String TAG_WWPN = "wwpn";
    private static final String TAG_ROLE = "role";
    private static final String TAG_USER_ENABLED = "user_enabled";
    private static final String TAG_MAX_SUPPORTED_RATE = "max_supported_rate";
    private static final String TAG_CONFIGURED_RATE = "configured_rate";
    private static final String TAG_CURRENT_RATE = "current_rate";
    private static final String TAG_PORT_STATE = "port_state";
    private static final String TAG_ERROR_COUNT = "error_count";
    private static final String TAG_PORT_ID = "port_id";
    private static final String TAG_LINK_TYPE = "link_type";
    private static final String TAG_IS_ENABLED = "is_enabled";
    private static final String TAG_SERIAL = "serial";
    private static final String TAG_ORIGINAL_SERIAL = "original_serial";
    private static final String TAG_MODEL = "model";
    private static final String TAG_ORIGINAL_MODEL = "original_model";
    private static final String TAG_ACTIVE_FIRMWARE = "active_firmware";
    private static final String TAG_ACTIVITY_VOTE = "activity_vote";
    private static final String TAG_WHO_INIT = "who_init";
    private static final String TAG_RESETS = "resets";
    private static final String TAG_LINK_ERROR = "link_error";
    private static final String TAG_IOC_STATE = "ioc_state";
    private static final String TAG_PDEV_ID = "pdev_id";
    private static final String TAG_ACTIVE = "active";
    private static final String TAG_CREDIT = "credit";
    private static final String TAG_REF_COUNT = "ref_count";
    private static final String TAG_IRQ = "irq";
    
    /**
     * Compared case-insensitively by isUserEnabled, so "yes", "Yes" and "YES" all count as
     * enabled.
     */
    private static final String YES = "yes";

    /**
     * All fields start as null and hold the raw text from the XML, including numeric ones such as
     * port_num, error_count and resets, so callers must convert them themselves; whatever
     * ParseUtils returns for a tag it cannot find is stored unchanged.
     */
    private String id = null;
    private String component_id = null;
    private String module = null;
    private String status = null;
    private String currently_functioning = null;
    private String requires_service = null;
    private String service_reason = null;
    private String port_num = null;
    private String wwpn = null;
    private String role = null;
    private String user_enabled = null;
    private String max_supported_rate = null;
    private String configured_rate = null;
    private String current_rate = null;
    private String port_state = null;
    private String error_count = null;
    private String port_id = null;
    private String link_type = null;
    private String is_enabled = null;
    private String serial = null;
    private String original_serial = null;
    private String model = null;
    private String original_model = null;
    private String active_firmware = null;
    private String activity_vote = null;
    private String who_init = null;
    private String resets = null;
    private String link_error = null;
    private String ioc_state = null;
    private String pdev_id = null;
    private String active = null;
    private String credit = null;
    private String ref_count = null;
    private String irq = null;


    /**
     * Only id has no setter: the constructor fixes it, and fromNode takes it from the fc_port
     * element's id attribute rather than from a child tag.
     */
    public String getId() {
        return id;
    }
    
    public String getComponentId() {
        return component_id;
    }
    
    /**
     * Setters store their argument as given, accepting null or empty text, so a port can be
     * described even when some of its tags were not reported.
     */
    public void setComponentId(String component_id) {
        this.component_id = component_id;
    }

    public String getModule() {
        return module;
    }
    
    public void setModule(String module) {
        this.module = module;
    }

    public String getStatus() {
        return status;
    }
    
    public void setStatus(String status) {
        this.status = status;
    }

    public String getCurrentlyFunctioning() {
        return currently_functioning;
    }
    
    public void setCurrentlyFunctioning(String currently_functioning) {
        this.currently_functioning = currently_functioning;
    }

    public String getRequiresService() {
        return requires_service;
    }
    
    public void setRequiresService(String requires_service) {
        this.requires_service= requires_service;
    }

    public String getServiceReason() {
        return service_reason;
    }
    
    public void setServiceReason(String service_reason) {
        this.service_reason = service_reason;
    }

    public String getPortNum() {
        return port_num;
    }
    
    public void setPortNum(String port_num) {
        this.port_num = port_num;
    }

    public String getWwpn() {
        return wwpn;
    }
    
    public void setWwpn(String wwpn) {
        this.wwpn = wwpn;
    }

    public String getRole() {
        return role;
    }
    
    public void setRole(String role) {
        this.role = role;
    }

    public String getUserEnabled() {
        return user_enabled;
    }
    
    public void setUserEnabled(String user_enabled) {
        this.user_enabled = user_enabled;
    }
    
    /**
     * Derived view of user_enabled: true only when the stored text equals "yes" ignoring case, so
     * "Yes" gives true and "no" gives false; a null user_enabled also gives false because
     * equalsIgnoreCase returns false for null, so a port whose tag was absent reads as not
     * enabled.
     */
    public boolean isUserEnabled() {
        return YES.equalsIgnoreCase(user_enabled);
    }

    public String getMaxSupportedRate() {
        return max_supported_rate;
    }
    
    public void setMaxSupportedRate(String max_supported_rate) {
        this.max_supported_rate = max_supported_rate;
    }

    public String getConfiguredRate() {
        return configured_rate;
    }
    
    public void setConfiguredRate(String configured_rate) {
        this.configured_rate = configured_rate;
    }

    public String getCurrentRate() {
        return current_rate;
    }
    
    public void setCurrentRate(String current_rate) {
        this.current_rate = current_rate;
    }

    public String getPortState() {
        return port_state;
    }
    
    public void setPortState(String port_state) {
        this.port_state = port_state;
    }

    public String getErrorCount() {
        return error_count;
    }
    
    public void setErrorCount(String error_count) {
        this.error_count = error_count;
    }

    public String getPortId() {
        return port_id;
    }
    
    public void setPortId(String port_id) {
        this.port_id = port_id;
    }

    public String getLinkType() {
        return link_type;
    }
    
    public void setLinkType(String link_type) {
        this.link_type = link_type;
    }

    /**
     * Returns the raw is_enabled text; unlike user_enabled there is no boolean helper, so callers
     * that test it must handle case and null themselves.
     */
    public String getIsEnabled() {
        return is_enabled;
    }
    
    public void setIsEnabled(String is_enabled) {
        this.is_enabled = is_enabled;
    }

    public String getSerial() {
        return serial;
    }
    
    public void setSerial(String serial) {
        this.serial = serial;
    }

    public String getOriginalSerial() {
        return original_serial;
    }
    
    public void setOriginalSerial(String original_serial) {
        this.original_serial= original_serial;
    }

    public String getModel() {
        return model;
    }
    
    public void setModel(String model) {
        this.model = model;
    }

    public String getOriginalModel() {
        return original_model;
    }
    
    public void setOriginalModel(String original_model) {
        this.original_model = original_model;
    }

    public String getActiveFirmware() {
        return active_firmware;
    }
    
    public void setActiveFirmware(String active_firmware) {
        this.active_firmware = active_firmware;
    }

    public String getActivityVote() {
        return activity_vote;
    }
    
    public void setActivityVote(String activity_vote) {
        this.activity_vote = activity_vote;
    }

    public String getWhoInit() {
        return who_init;
    }
    
    public void setWhoInit(String who_init) {
        this.who_init = who_init;
    }

    public String getResets() {
        return resets;
    }
    
    public void setResets(String resets) {
        this.resets = resets;
    }

    public String getLinkError() {
        return link_error;
    }
    
    public void setLinkError(String link_error) {
        this.link_error= link_error;
    }

    public String getIocState() {
        return ioc_state;
    }
    
    public void setIocState(String ioc_state) {
        this.ioc_state = ioc_state;
    }

    public String getPdevId() {
        return pdev_id;
    }
    
    public void setPdevId(String pdev_id) {
        this.pdev_id = pdev_id;
    }

    public String getActive() {
        return active;
    }
    
    public void setActive(String active) {
        this.active = active;
    }

    public String getCredit() {
        return credit;
    }
    
    public void setCredit(String credit) {
        this.credit= credit;
    }

    public String getRefCount() {
        return ref_count;
    }
    
    public void setRefCount(String ref_count) {
        this.ref_count = ref_count;
    }

    public String getIrq() {
        return irq;
    }
    
    public void setIrq(String irq) {
        this.irq= irq;
    }

    /**
     * This constructor takes the Fibre Channel Port ID as
     * input.
     * 
     * @param id The Fibre Channel Port ID.
     * 
     */
    public FibrePort(String id) {
        // Sets only the id; every other field stays null until its setter is called, which is how
        // fromNode fills the object after creating it.
        this.id = id;
    }
    
    /**
     * Constructs a {@link FibrePort} object from a DOM {@link Node}.
     * 
     * @param node Node to create from
     * @return An Fibre Channel Port object with the data from the node.
     */
    public static FibrePort fromNode(Node node) {
        // Rejects any element other than fc_port with IllegalArgumentException before reading
        // anything, so no partly filled port is returned for a wrong node; FibrePortListCommand
        // relies on this exception to skip such nodes.
        if (!TAG_FC_PORT.equals(node.getNodeName())) {
            throw new IllegalArgumentException("Unexpected node name: " + node.getNodeName() + ", expected: " + TAG_FC_PORT);
        }

        // One ParseUtils instance serves every lookup below for this node.
        ParseUtils pu = new ParseUtils();

        // The id is read as an attribute of the fc_port element itself, whereas each later field
        // is requested from ParseUtils by child tag name with "value" as the entry to read.
        FibrePort fc =  new FibrePort(pu.getNodeAttributeValue(node, TAG_ID));

        // Each setter receives exactly what ParseUtils returns, with no trimming, conversion or
        // check. Adding a new port attribute therefore takes a tag constant, a field, a getter and
        // setter pair and one line in this block; the order of these lines does not matter because
        // each one writes a different field.
        fc.setComponentId(pu.getElementTagValue(node, TAG_COMPONENT_ID, "value"));
        fc.setModule(pu.getElementTagValue(node, TAG_MODULE, "value"));
        fc.setStatus(pu.getElementTagValue(node, TAG_STATUS, "value"));
        fc.setCurrentlyFunctioning(pu.getElementTagValue(node, TAG_CURRENTLY_FUNCTIONING, "value"));
        fc.setRequiresService(pu.getElementTagValue(node, TAG_REQUIRES_SERVICE, "value"));
        fc.setServiceReason(pu.getElementTagValue(node, TAG_SERVICE_REASON, "value"));
        fc.setPortNum(pu.getElementTagValue(node, TAG_PORT_NUM, "value"));
        fc.setWwpn(pu.getElementTagValue(node, TAG_WWPN, "value"));
        fc.setRole(pu.getElementTagValue(node, TAG_ROLE, "value"));
        fc.setUserEnabled(pu.getElementTagValue(node, TAG_USER_ENABLED, "value"));
        fc.setMaxSupportedRate(pu.getElementTagValue(node, TAG_MAX_SUPPORTED_RATE, "value"));
        fc.setConfiguredRate(pu.getElementTagValue(node, TAG_CONFIGURED_RATE, "value"));
        fc.setCurrentRate(pu.getElementTagValue(node, TAG_CURRENT_RATE, "value"));
        fc.setPortState(pu.getElementTagValue(node, TAG_PORT_STATE, "value"));
        fc.setErrorCount(pu.getElementTagValue(node, TAG_ERROR_COUNT, "value"));
        fc.setPortId(pu.getElementTagValue(node, TAG_PORT_ID, "value"));
        fc.setLinkType(pu.getElementTagValue(node, TAG_LINK_TYPE, "value"));
        fc.setIsEnabled(pu.getElementTagValue(node, TAG_IS_ENABLED, "value"));
        fc.setSerial(pu.getElementTagValue(node, TAG_SERIAL, "value"));
        fc.setOriginalSerial(pu.getElementTagValue(node, TAG_ORIGINAL_SERIAL, "value"));
        fc.setModel(pu.getElementTagValue(node, TAG_MODEL, "value"));
        fc.setOriginalModel(pu.getElementTagValue(node, TAG_ORIGINAL_MODEL, "value"));
        fc.setActiveFirmware(pu.getElementTagValue(node, TAG_ACTIVE_FIRMWARE, "value"));
        fc.setActivityVote(pu.getElementTagValue(node, TAG_ACTIVITY_VOTE, "value"));
        fc.setWhoInit(pu.getElementTagValue(node, TAG_WHO_INIT, "value"));
        fc.setResets(pu.getElementTagValue(node, TAG_RESETS, "value"));
        fc.setLinkError(pu.getElementTagValue(node, TAG_LINK_ERROR, "value"));
        fc.setIocState(pu.getElementTagValue(node, TAG_IOC_STATE, "value"));
        fc.setPdevId(pu.getElementTagValue(node, TAG_PDEV_ID, "value"));
        fc.setActive(pu.getElementTagValue(node, TAG_ACTIVE, "value"));
        fc.setCredit(pu.getElementTagValue(node, TAG_CREDIT, "value"));
        fc.setRefCount(pu.getElementTagValue(node, TAG_REF_COUNT, "value"));
        fc.setIrq(pu.getElementTagValue(node, TAG_IRQ, "value"));

        // A new port object is built on each call, so nothing carries over from one node to the
        // next.
        return fc;
    }
    
}
