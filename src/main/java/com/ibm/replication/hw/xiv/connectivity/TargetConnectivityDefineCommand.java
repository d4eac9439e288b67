/*
 * Builds the target_connectivity_define command for one target, optionally carrying an IP address,
 * local IP interface, FC address and local port. A Builder receives the target name, any subset of
 * the optional values is set through chained setters, and build() passes the builder to a private
 * constructor that copies the values and rejects a missing target name. getParameters converts the
 * stored values into name-value arguments, skipping each optional one left unset.
 */
package com.ibm.replication.hw.xiv.connectivity;

import com.ibm.replication.hw.xiv.XIVCommand;
import com.ibm.replication.hw.xiv.commands.NameValueArgument;
import com.ibm.replication.hw.xiv.commands.Option;

import java.util.ArrayList;
import java.util.Collection;

public class TargetConnectivityDefineCommand extends XIVCommand {

    /**
     * Command name given to the base class; the TAG_ values are the argument names used by
     * getParameters.
     */
    private static final String NAME = "target_connectivity_define";
    private static final String TAG_TARGET = "target";
    private static final String TAG_IPADDRESS = "ipaddress";
    private static final String TAG_LOCAL_IPINTERFACE = "local_ipinterface";
    private static final String TAG_FCADDRESS = "fcaddress";
    private static final String TAG_LOCAL_PORT = "local_port";
    /**
     * Set once from the builder and checked to be non-null and non-empty; unset optional fields
     * stay null and are dropped from the argument list.
     */
    private final String targetName;
    private String ipAddress = null;
    private String localIpInterface = null;
    private String fcAddress = null;
    private String localPort = null;

    /**
     * Accumulates values for one command; every optional value is independent, and nothing checks
     * that IP and FC values are not mixed.
     */
    public static class Builder {

        private final String targetName;
        private String ipAddress = null;
        private String localIpInterface = null;
        private String fcAddress = null;
        private String localPort = null;

        /**
         * No check here; an empty or null target name only surfaces as IllegalArgumentException
         * when build() is called.
         */
        public Builder(final String targetName) {
            this.targetName = targetName;
        }

        /**
         * Each setter throws IllegalArgumentException on null or "", so only real text is ever
         * kept; it returns the builder so calls can be chained.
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

        public TargetConnectivityDefineCommand build() {
            return new TargetConnectivityDefineCommand(this);
        }
    }

    /**
     * Reachable only through Builder.build(); the target-name check happens after the fields are
     * copied, so the failure is reported by build().
     */
    private TargetConnectivityDefineCommand(final Builder builder) {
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
        // Built anew per call with the target first and then only the non-null optional values.
        // Example: target "t3" with localIpInterface "i" gives target=t3 and local_ipinterface=i.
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
