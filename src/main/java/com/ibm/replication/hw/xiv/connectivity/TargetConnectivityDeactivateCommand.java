/*
 * Builds the target_connectivity_deactivate command for one target, with optional IP address,
 * local IP interface, FC address and local port arguments. Values are gathered in the nested
 * Builder, each setter checking its own input, and build() hands the builder to the private
 * constructor, which copies every field and validates the target name last. getParameters then
 * emits the target plus only those optional values that were supplied, always in the same order.
 */
package com.ibm.replication.hw.xiv.connectivity;

import com.ibm.replication.hw.xiv.XIVCommand;
import com.ibm.replication.hw.xiv.commands.NameValueArgument;
import com.ibm.replication.hw.xiv.commands.Option;

import java.util.ArrayList;
import java.util.Collection;

public class TargetConnectivityDeactivateCommand extends XIVCommand {

    /**
     * Passed to the base class as the command name; the TAG_ strings are the argument names
     * written by getParameters.
     */
    private static final String NAME = "target_connectivity_deactivate";
    private static final String TAG_TARGET = "target";
    private static final String TAG_IPADDRESS = "ipaddress";
    private static final String TAG_LOCAL_IPINTERFACE = "local_ipinterface";
    private static final String TAG_FCADDRESS = "fcaddress";
    private static final String TAG_LOCAL_PORT = "local_port";
    /**
     * Guaranteed non-null and non-empty after construction; the optional fields remain null unless
     * set through the builder, and getParameters omits a null one.
     */
    private final String targetName;
    private String ipAddress = null;
    private String localIpInterface = null;
    private String fcAddress = null;
    private String localPort = null;

    /**
     * No combination of optional values is enforced, so any subset of the four setters may be
     * used, including none.
     */
    public static class Builder {

        private final String targetName;
        private String ipAddress = null;
        private String localIpInterface = null;
        private String fcAddress = null;
        private String localPort = null;

        /**
         * Stores the name unchecked; validation is deferred to the command constructor reached
         * through build().
         */
        public Builder(final String targetName) {
            this.targetName = targetName;
        }

        /**
         * The four setters follow the same rule: null or "" raises IllegalArgumentException,
         * otherwise the value is kept and the builder is returned for chaining.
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

        public TargetConnectivityDeactivateCommand build() {
            return new TargetConnectivityDeactivateCommand(this);
        }
    }

    /**
     * Copies all builder fields before validating, so a builder made with a null or empty target
     * name fails here with IllegalArgumentException at build() time.
     */
    private TargetConnectivityDeactivateCommand(final Builder builder) {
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
        // Order of output is target, ipaddress, local_ipinterface, fcaddress, local_port. Example:
        // target "t2" with ipAddress "a" only yields exactly two arguments, target=t2 and
        // ipaddress=a.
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
