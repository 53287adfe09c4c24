package com.zenberix.scanditsdk;

/**
 * What the picker knows after a frame: the frame counter and the counters at which "code might be
 * present" and "code decoded" last changed, the four corners of the code in the view (0 left
 * bottom, 1 right bottom, 2 right top, 3 left top), and the decoded code and its type.
 */
public class ScanditSDKScanState {

	/**
	 * The picker reuses one instance for every frame, so anyone holding it sees later frames'
	 * values. As an int, the counter wraps to negative after 2^31 - 1 frames.
	 */
	public int counter;
	public int counterCodeMightBePresentChanged;
	public int counterCodeDecodedChanged;
	public boolean codeMightBePresent;
	public boolean closeToCode;
	public boolean codeDecoded;
	public String codeNumber = "";
	public String codeType = "";
	public int rx0, ry0, rx1, ry1, rx2, ry2, rx3, ry3;
	/** Milliseconds that the reader took for the last frame. */
	public int scanningTime;
}
