/*
 * Supplies a collection of name-value options through getCommandTimeOptions.
 */
package com.ibm.replication.hw.xiv.cg;

import com.ibm.replication.hw.xiv.commands.NameValueOption;

import java.util.Collection;

public interface Filter {

	Collection<NameValueOption> getCommandTimeOptions();
}
