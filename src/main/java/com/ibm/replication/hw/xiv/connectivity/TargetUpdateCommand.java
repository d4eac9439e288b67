/*
 * Builds a command named target_update that sends a target and a system id as name/value arguments
 * tagged target and system_id. Unlike the rename command, the constructor checks neither value, so
 * null or empty strings reach getParameters unchanged.
 */
package com.ibm.replication.hw.xiv.connectivity;

import com.ibm.replication.hw.xiv.XIVCommand;
import com.ibm.replication.hw.xiv.commands.NameValueArgument;
import com.ibm.replication.hw.xiv.commands.Option;

import java.util.ArrayList;
import java.util.Collection;

public class TargetUpdateCommand extends XIVCommand {
  private static final String NAME = "target_update";
  private static final String TAG_TARGET = "target";
  private static final String TAG_NEW_SYSTEMID = "system_id";
  private String target;
  private String systemId;

  public TargetUpdateCommand(String target, String systemId) {
    super(NAME);

    this.target = target;
    this.systemId = systemId;
  }

  @Override
  public Collection<Option> getParameters() {
    // A fresh list per call, with the target always ahead of the system id.
    Collection<Option> parameters = new ArrayList<Option>();

    parameters.add(new NameValueArgument(TAG_TARGET, target));
    parameters.add(new NameValueArgument(TAG_NEW_SYSTEMID, systemId));
    return parameters;
  }
}
