package com.ibm.replication.hw.xiv.io;

/**
 * Relates to the various "aserver" or server codes passed back
 * from the XIV. They are best illustrated as return values from
 * parsing an XCLI command.
 * <code>
 * <pre>
 *  <?xml version="1.0" encoding="ISO-8859-1" ?>
 *     <XCLIRETURN STATUS="FAILURE" COMMAND_LINE="user_list">
 *     <command id="10097101"><aserver status="error_denied" /></command>
 *     <OUTPUT />
 *  </XCLIRETURN>
 *  
 *  <?xml version="1.0" encoding="ISO-8859-1" ?>
 *     <XCLIRETURN STATUS="SUCCESS" COMMAND_LINE="mysql_version">
 *     <command id="10097039"><aserver status="success" /></command>
 *     <OUTPUT>
 *         <VERSION>11.00.0500 MySQL - NetXen branded</VERSION>
 *     </OUTPUT>
 *  </XCLIRETURN>
 * </pre>
 * </code> 
 */
public class ResponseCode
{

}
