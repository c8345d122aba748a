/*
 * String keys for scan format, modes, result, result type, error info, modifier mask and quality,
 * each equal to its constant's name.
 */
package com.bralerex.adharscanner;

public interface ZAGBarConstants 
{	
	
	public String SCAN_FORMAT = "SCAN_FORMAT";
	public String SCAN_MODES = "SCAN_MODES";
	public String SCAN_RESULT = "SCAN_RESULT";
	public String SCAN_RESULT_TYPE = "SCAN_RESULT_TYPE";
	public String ERROR_INFO = "ERROR_INFO";
	public String SCAN_ModifierMask = "SCAN_ModifierMask";
	public String SCAN_Quality = "SCAN_Quality";
   

}
