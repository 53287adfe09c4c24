package com.zenberix.scanditsdk;

import java.io.File;

/**
 * This is a factory for the scanner class. Its guarantee is that at most one reader is loaded at all times (but possibly zero). When the subscriptions to
 * the reader run out, a separate deallocThread will wait until the reader can be deallocated safely and deallocate it in a separate thread.
 */
public class ScanditSDKBarcodeReaderFactory {

	/**
	 * Cleared by DeallocThread once the engine is freed, so the next getInstance(File) builds a
	 * fresh factory.
	 */
	private static ScanditSDKBarcodeReaderFactory	sInstance			= null;

	private ScanditSDKBarcodeReader					mBarcodeReader;
	private int										mReaderSubscriptions= 0;
	private File									mFilesDir;

	/**
	 * This method returns the singleton instance of this factory, creating it if necessary.
	 * 
	 * @return The singleton object of this factory.
	 */
	protected static ScanditSDKBarcodeReaderFactory getInstance(File filesDirectory) {
		if (sInstance == null) {
			sInstance = new ScanditSDKBarcodeReaderFactory(filesDirectory);
		}
		return sInstance;
	}

	/**
	 * Returns null before the first getInstance(File) call and again after a dealloc completes.
	 */
	protected static ScanditSDKBarcodeReaderFactory getInstance() {
		return sInstance;
	}

	/**
	 * Constructor.
	 */
	public ScanditSDKBarcodeReaderFactory(File filesDirectory) {
		mFilesDir = filesDirectory;
	}

	/**
	 * This function increases the subscription counter to the reader. If the reader is not loaded at this point, it will be loaded.
	 * 
	 * @return Returns the reader.
	 */
	protected synchronized ScanditSDKBarcodeReader subscribeForReader() {
		mReaderSubscriptions++;
		if (mBarcodeReader == null) {
			loadBarcodeReader();
		}
		return mBarcodeReader;
	}

	/**
	 * This function unsubscribes from the reader and thereby reduces the subscription counter. In case there are no more subscribed users, the reader
	 * is marked for deallocation and a DeallocThread is started.
	 */
	protected synchronized void unsubscribe() {
		// The check uses < 1, so even a count driven below zero by extra unsubscribes still starts
		// a dealloc, unless the reader is already freed.
		mReaderSubscriptions--;
		if (mReaderSubscriptions < 1 && mBarcodeReader != null) {
			mBarcodeReader.tryingToDealloc(2);
			new DeallocThread().start();
		}

	}

	/**
	 * This method loads the reader with QR and Data Matrix recognition disabled.
	 */
	private void loadBarcodeReader() {
		mBarcodeReader = new ScanditSDKBarcodeReader(mFilesDir);
		mBarcodeReader.enableQR(false);
		mBarcodeReader.enableDataMatrix(false);
	}

	/**
	 * This class is intended to be used to deallocate the recognition engine without blocking the main thread.
	 */
	private class DeallocThread extends Thread {

		/**
		 * Constructor.
		 */
		public DeallocThread() {
			super();
		}

		/**
		 * This method waits until the engine can be deallocated and then deallocates it.
		 */
		@Override
		public void run() {
			// Exits without freeing the engine if someone subscribes again before canDealloc()
			// allows it. Otherwise it polls once per second, and an interrupt does not stop the
			// polling. The check and the freeing hold the factory's lock, so a subscriber either
			// keeps the engine or, coming later, loads a new one.
			while (mBarcodeReader != null && mReaderSubscriptions <= 0) {
				synchronized (ScanditSDKBarcodeReaderFactory.this) {
					if (mBarcodeReader != null && mReaderSubscriptions <= 0 && mBarcodeReader.canDealloc()) {
						mBarcodeReader.deallocRecognitionEngine();
						mBarcodeReader = null;
						ScanditSDKBarcodeReaderFactory.sInstance = null;
						break;
					}
				}
				try{
					Thread.sleep(1000);
				} catch (InterruptedException e){
					
				}
			}
		}
	}

}
