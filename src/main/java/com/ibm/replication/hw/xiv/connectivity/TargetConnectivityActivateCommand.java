/*
 * Builds the target_connectivity_activate command for one named target, optionally narrowed by an
 * IP address, a local IP interface, an FC address or a local port. A caller creates a Builder with
 * the target name, chains any of the four setters and calls build(), which copies the builder's
 * values into the command and then checks the target name. getParameters turns the target name and
 * each optional value that was set into name-value arguments, in a fixed order.
 */
package com.ibm.replication.hw.xiv.connectivity;

import com.ibm.replication.hw.xiv.XIVCommand;
import com.ibm.replication.hw.xiv.commands.NameValueArgument;
import com.ibm.replication.hw.xiv.commands.Option;

import java.util.ArrayList;
import java.util.Collection;

public class TargetConnectivityActivateCommand extends XIVCommand {

    /**
     * Command name handed to the base class; the TAG_ constants below are the argument names that
     * getParameters emits.
     */
    private static final String NAME = "target_connectivity_activate";
    private static final String TAG_TARGET = "target";
    private static final String TAG_IPADDRESS = "ipaddress";
    private static final String TAG_LOCAL_IPINTERFACE = "local_ipinterface";
    private static final String TAG_FCADDRESS = "fcaddress";
    private static final String TAG_LOCAL_PORT = "local_port";
    /**
     * Required, and non-null and non-empty once construction succeeds; the four optional fields
     * stay null unless the matching builder setter was called, and null means the argument is left
     * out.
     */
    private final String targetName;
    private String ipAddress = null;
    private String localIpInterface = null;
    private String fcAddress = null;
    private String localPort = null;

    /**
     * Holds the values until build(); it requires none of the optional values and does not stop an
     * IP value and an FC value from both being set.
     */
    public static class Builder {

        private final String targetName;
        private String ipAddress = null;
        private String localIpInterface = null;
        private String fcAddress = null;
        private String localPort = null;

        /**
         * The target name is not checked here; a null or empty name is only rejected when build()
         * runs the command constructor.
         */
        public Builder(final String targetName) {
            this.targetName = targetName;
        }

        /**
         * Each setter throws IllegalArgumentException for null or empty input, so a non-null
         * optional field always carries text; returning this allows chaining such as new
         * Builder("t1").ipAddress("a").localIpInterface("b").
         */
        public Builder ipAddress(final String ipAddress) {
            this.ipAddress = ipAddress;
            if ((ipAddress == null) || "".equals(ipAddress)) {
                throw new IllegalArgumentException("ipAddress must not be null or empty");
            }
            return this;
        }

        public Builder localIpInterface(final String localIpInterface) {
            this.localIpInterface = localIpInterface;
            if ((localIpInterface == null) || "".equals(localIpInterface)) {
                throw new IllegalArgumentException("localIpInterface must not be null or "
                    + "empty");
            }
            return this;
        }

        public Builder fcAddress(final String fcAddress) {
            this.fcAddress = fcAddress;
            if ((fcAddress == null) || "".equals(fcAddress)) {
                throw new IllegalArgumentException("fcAddress must not be null or empty");
            }
            return this;
        }

        public Builder localPort(final String localPort) {
            this.localPort = localPort;
            if ((localPort == null) || "".equals(localPort)) {
                throw new IllegalArgumentException("localPort must not be null or empty");
            }
            return this;
        }

        public TargetConnectivityActivateCommand build() {
            return new TargetConnectivityActivateCommand(this);
        }
    }

    /**
     * Private, so build() is the only way to create the command; the target-name check runs after
     * the copy, so a bad name makes build() throw rather than the Builder constructor.
     */
    private TargetConnectivityActivateCommand(final Builder builder) {
        super(NAME);
        this.targetName = builder.targetName;
        this.ipAddress = builder.ipAddress;
        this.localIpInterface = builder.localIpInterface;
        this.fcAddress = builder.fcAddress;
        this.localPort = builder.localPort;
        if ((targetName == null) || "".equals(targetName)) {
            throw new IllegalArgumentException("targetName must not be null or empty");
        }
    }

    @Override
    public Collection<Option> getParameters() {
        // A fresh list on every call. Example: target "t1" with fcAddress "f" and localPort "p"
        // gives target=t1, fcaddress=f, local_port=p; the IP entries are skipped because their
        // fields are null. The target argument is always first.
        final Collection<Option> parameters = new ArrayList<Option>();
        parameters.add(new NameValueArgument(TAG_TARGET, targetName));
        if (ipAddress != null) {
            parameters.add(new NameValueArgument(TAG_IPADDRESS, ipAddress));
        }
        if (localIpInterface != null) {
            parameters.add(new NameValueArgument(TAG_LOCAL_IPINTERFACE, localIpInterface));
        }
        if (fcAddress != null) {
            parameters.add(new NameValueArgument(TAG_FCADDRESS, fcAddress));
        }
        if (localPort != null) {
            parameters.add(new NameValueArgument(TAG_LOCAL_PORT, localPort));
        }
        return parameters;
    }
}
