/*
 * Builds the target_connectivity_delete command for one target, optionally narrowed by IP address,
 * local IP interface, FC address and local port. Unlike the sibling commands, the Builder
 * validates the target name as soon as it is created, and the private constructor validates it
 * again after copying the builder's fields. getParameters then emits the target followed by each
 * optional value that was set, in a fixed order.
 */
package com.ibm.replication.hw.xiv.connectivity;

import com.ibm.replication.hw.xiv.XIVCommand;
import com.ibm.replication.hw.xiv.commands.NameValueArgument;
import com.ibm.replication.hw.xiv.commands.Option;

import java.util.ArrayList;
import java.util.Collection;

public class TargetConnectivityDeleteCommand extends XIVCommand {

    /**
     * Command name handed to the base class; the TAG_ constants name the arguments produced by
     * getParameters.
     */
    private static final String NAME = "target_connectivity_delete";
    private static final String TAG_TARGET = "target";
    private static final String TAG_IPADDRESS = "ipaddress";
    private static final String TAG_LOCAL_IPINTERFACE = "local_ipinterface";
    private static final String TAG_FCADDRESS = "fcaddress";
    private static final String TAG_LOCAL_PORT = "local_port";
    /**
     * Non-null and non-empty for any constructed command; the optional fields default to null,
     * which getParameters treats as "not given".
     */
    private final String targetName;
    private String ipAddress = null;
    private String localIpInterface = null;
    private String fcAddress = null;
    private String localPort = null;

    /**
     * Collects the arguments for one delete command; any subset of the four optional values,
     * including none, is accepted.
     */
    public static class Builder {

        private final String targetName;
        private String ipAddress = null;
        private String localIpInterface = null;
        private String fcAddress = null;
        private String localPort = null;

        /**
         * Validates at construction time, so a null or empty target name fails with
         * IllegalArgumentException before any setter can be called, rather than only at build().
         */
        public Builder(final String targetName) {
            this.targetName = targetName;
            if ((targetName == null) || "".equals(targetName)) {
                throw new IllegalArgumentException("targetName must not be null or empty");
            }
        }

        /**
         * All four setters reject null or "" with IllegalArgumentException, so a non-null optional
         * field always holds text; each returns the builder for chaining.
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

        public TargetConnectivityDeleteCommand build() {
            return new TargetConnectivityDeleteCommand(this);
        }
    }

    /**
     * Private, so build() is the only caller; it repeats the target-name check after copying,
     * which here cannot fail because the Builder constructor has already rejected bad names.
     */
    private TargetConnectivityDeleteCommand(final Builder builder) {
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
        // The target comes first, then ipaddress, local_ipinterface, fcaddress, local_port, each
        // only when non-null. Example: target "t4" with ipAddress "a" and localIpInterface "i"
        // gives target=t4, ipaddress=a, local_ipinterface=i.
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
