/*
 * Builds a command named target_rename whose constructor rejects a null or empty target or new
 * name with IllegalArgumentException before storing either value. getParameters then returns them
 * as two name/value arguments tagged target and new_name, in that order.
 */
package com.ibm.replication.hw.xiv.connectivity;

import com.ibm.replication.hw.xiv.XIVCommand;
import com.ibm.replication.hw.xiv.commands.NameValueArgument;
import com.ibm.replication.hw.xiv.commands.Option;

import java.util.ArrayList;
import java.util.Collection;

public class TargetRenameCommand extends XIVCommand {
  private static final String NAME = "target_rename";
  private static final String TAG_TARGET = "target";
  private static final String TAG_NEW_NAME = "new_name";
  private String target;
  private String newName;

  public TargetRenameCommand(String target, String newName) {
    super(NAME);

    // An empty string is rejected the same as null. The target is checked first, so if both are
    // bad the error names the target.
    if((target == null) || "".equals(target))
      throw new IllegalArgumentException("target must not be null or empty");
    if((newName == null) || "".equals(newName))
      throw new IllegalArgumentException("newName must not be null or empty");

    this.target = target;
    this.newName = newName;
  }

  @Override
  public Collection<Option> getParameters() {
    // A new list is built on each call, so a caller that alters the result leaves the stored
    // values untouched.
    Collection<Option> parameters = new ArrayList<Option>();

    parameters.add(new NameValueArgument(TAG_TARGET, target));
    parameters.add(new NameValueArgument(TAG_NEW_NAME, newName));
    return parameters;
  }
}
