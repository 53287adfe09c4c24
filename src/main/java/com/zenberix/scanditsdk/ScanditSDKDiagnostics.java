package com.zenberix.scanditsdk;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;

//    Singleton  --> one single instance per application
public class ScanditSDKDiagnostics {

	// This is the actual instance --> Singleton
	private static ScanditSDKDiagnostics sInstance = null;

	// Log stored as plain text in memory
	private StringBuffer mLog;
	// Exceptions added with addException
	private StringBuffer mExceptions;
	// Did an important exception occur?
	private boolean mExceptionOccured;

	private ScanditSDKDiagnostics() {
		this.mLog = new StringBuffer();
		this.mExceptions = new StringBuffer();
		this.mExceptionOccured = false;
	}

	// get the instance of the singleton
	protected static ScanditSDKDiagnostics getInstance() {
		// Lazy creation without synchronization; two threads calling at once could each build an
		// instance.
		if (sInstance == null) {
			sInstance = new ScanditSDKDiagnostics();
		}
		return sInstance;
	}

	// adds a simple message to the log
	protected void addMessage(String message) {
		// adds a timestamp and the message
		this.mLog.append(System.currentTimeMillis() + " -- " + message + "\n");
	}

	// adds an exception to the exception log with a backtrace, set
	// important to true if this call causes an application crash or an
	// unwanted behavior (for instance, if you can't open the camera), or to
	// false if you simply caught an error but it did not cause an unwanted
	// issue; only important exceptions make the diagnostics available
	protected void addException(String message, Exception e,
			boolean important) {
		// set the flag for exception occurrence
		this.mExceptionOccured = this.mExceptionOccured || important;

		// adds a timestamp to the exception stack trace
		Writer writer = new StringWriter();
		PrintWriter printWriter = new PrintWriter(writer);
		// The trace is written into the StringWriter so it can be appended as text; e must not be
		// null.
		e.printStackTrace(printWriter);
		this.mExceptions.append(System.currentTimeMillis() + " -- " + message
				+ "\n" + writer.toString() +"\n\n");
	}

	// returns a plain / text version of the diagnostics
	protected String getPlaintext() {
		// Returns null until an important exception has been recorded, even if messages were
		// logged; afterwards both logs are joined by a blank line.
		return containsInformation() ? this.mLog.toString() + "\n" + this.mExceptions.toString() : null;
	}

	/**
	 * Empties both logs but leaves the exception flag set, so getPlaintext keeps returning text
	 * (possibly just the newline) after a clean.
	 */
	protected void clean() {
		this.mLog.delete(0, this.mLog.length());
		this.mExceptions.delete(0, this.mExceptions.length());
	}

	private boolean containsInformation() {
		return this.mExceptionOccured;
	}

}
