package com.ibm.replication.hw.xiv.commands;

import com.ibm.replication.hw.xiv.XIVException;
import com.ibm.replication.hw.xiv.io.Response;

import java.util.Collection;

/**
 * 
 * An XMLCommand is a type-agnostic interface that represents an command that returns an XML ACK for the purpose of data retrieval.
 * 
 * Implementations of this interface should be concerned only with specifying the parameters of a command: its XCLI tag name.
 * 
 * It is then the responsibility of objects in its hierarchy to create a parameter string from this.
 * 
 * The <code>processResponse</code> call should return a single object which refers to the result of processing the command.
 * 
 *
 * @param <T> the return type of the settings object.
 */
public interface XMLCommand<T>
{
	/**
	 * Interface fields are implicitly public, static and final.
	 */
	static final String CMD_SUCCESS = "SUCCESS";
	
	String getCLIName();
	
	/**
	 * The wildcard lets an implementation return a collection of any Option subtype.
	 */
	Collection<? extends Option> getParameters();
	
	T processResponse(Response response) throws XIVException;
}
