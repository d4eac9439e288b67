package com.ibm.replication.hw.xiv.mirroring;

import com.ibm.replication.hw.xiv.XIVBaseListCommand;
import com.ibm.replication.hw.xiv.XIVBaseListNodeIgnoredException;
import com.ibm.replication.hw.xiv.commands.NameValueArgument;
import com.ibm.replication.hw.xiv.commands.Option;
import com.ibm.replication.hw.xiv.commands.XMLCommand;
import com.ibm.replication.hw.xiv.utils.ParseUtils;

import java.util.ArrayList;
import java.util.Collection;

import org.w3c.dom.Node;

/**
 * Command interface for the mirror_statistics_get XCLI command that will list
 * past mirror sync jobs
 */
public class PastSyncJobListCommand extends XIVBaseListCommand<PastSyncJob>
		implements XMLCommand<Collection<PastSyncJob>> {

	/**
	 * The XCLI command this class runs.
	 */
	private static final String NAME = "mirror_statistics_get";

	private static final String TAG_JOB = "job";
	private static final String TAG_ID = "id";
	private static final String TAG_AVG_SYNC_RATE = "avg_sync_rate";
	private static final String TAG_CREATED_AT = "created_at";
	private static final String TAG_DURATION = "duration";
	private static final String TAG_FINISHED_AT = "finished_at";
	private static final String TAG_JOB_SIZE = "job_size";
	private static final String TAG_STARTED_AT = "started_at";

	private MirrorScope mirrorScope = null;

	/**
	 * Command interface to retrieve past sync jobs
	 * 
	 * @param mirrorScope
	 *            the context in which to list past sync jobs
	 */
	public PastSyncJobListCommand(MirrorScope mirrorScope) {
		super(NAME);
		// Checked after super(NAME) because the superclass constructor call must come first.
		// Without this check, a null scope would fail later inside getParameters.
		if (mirrorScope == null) {
			throw new IllegalArgumentException(
					"mirrorScope must must not be null");
		}
		this.mirrorScope = mirrorScope;
	}

	/**
	 * Returns a collection of Options that the XCLI command will be invoked
	 * with.
	 * 
	 * @return the collection of options the command will execute with
	 */
	@Override
	public Collection<Option> getParameters() {
		Collection<Option> parameters = new ArrayList<Option>();
		// The scope becomes a single name=value argument built from its tag and name, so one
		// command lists jobs for exactly one scope.
		parameters.add(new NameValueArgument(this.mirrorScope.getTag(),
				this.mirrorScope.getName()));
		return parameters;
	}

	/**
	 * Parses a "job" XML DOM node into a PastSyncJob.
	 * 
	 * @param node
	 *            the DOM node that represents an item in a list of xml
	 *            response
	 * @return the Object that has been parsed from the xml node
	 * @throws XIVBaseListNodeIgnoredException
	 *             if the node is not a job node and should be ignored.
	 * @throws Exception
	 *             on any other parsing error
	 */
	@Override
	protected PastSyncJob parseXMLNode(Node node)
			throws XIVBaseListNodeIgnoredException, Exception {
		if (node.getNodeName().equals(TAG_JOB)) {
			ParseUtils pu = new ParseUtils();
			// The id is read from an attribute of the job node, while every other field is read
			// from a child element.
			PastSyncJob pastSyncJob = new PastSyncJob(pu.getNodeAttributeValue(
					node, TAG_ID));
			pastSyncJob.setAvgSyncRate(pu.getElementTagValue(node,
					TAG_AVG_SYNC_RATE, "value"));
			pastSyncJob.setDateCreated(pu.getElementTagValue(node,
					TAG_CREATED_AT, "value"));
			pastSyncJob.setDuration(pu.getElementTagValue(node, TAG_DURATION,
					"value"));
			pastSyncJob.setDateFinished(pu.getElementTagValue(node,
					TAG_FINISHED_AT, "value"));
			pastSyncJob.setJobSize(pu.getElementTagValue(node, TAG_JOB_SIZE,
					"value"));
			pastSyncJob.setDateStarted(pu.getElementTagValue(node,
					TAG_STARTED_AT, "value"));

			return pastSyncJob;
		} else {
			// Any node other than job is reported by throwing XIVBaseListNodeIgnoredException
			// rather than by returning null.
			throw (new XIVBaseListNodeIgnoredException());
		}

	}

}
