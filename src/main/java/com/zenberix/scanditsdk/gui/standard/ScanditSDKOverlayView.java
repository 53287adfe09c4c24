/*
 * Draws the scanning overlay on top of a barcode picker's camera view. didUpdateStatus turns each
 * ScanditSDKScanState into fades, colors, messages and a flash held in a ScanditSDKUIState, and
 * invalidates only when a monitored setter has set stateChanged. dispatchDraw then passes that
 * state to ScanditSDKUIStatePainter and draws the child views on top. The view also owns a torch
 * button, an optional numeric search bar, beep and vibration feedback, and a listener list that
 * receives didScanBarcode and didManualSearch by reflection. Most text, color and toggle setters
 * write into ScanditSDKGlobals, not into fields of this view.
 */
package com.zenberix.scanditsdk.gui.standard;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zenberix.scanditsdk.ScanditSDKBarcodePicker;
import com.zenberix.scanditsdk.ScanditSDKGlobals;
import com.zenberix.scanditsdk.ScanditSDKScanState;
import com.zenberix.scanditsdk.interfaces.ScanditSDKListener;
import com.zenberix.scanditsdk.interfaces.ScanditSDKOverlay;

import java.lang.reflect.Method;
import java.util.Vector;

public class ScanditSDKOverlayView extends RelativeLayout implements ScanditSDKOverlay{

	/**
	 * The torch mode stays NONE until dispatchDraw finds that the picker has a torch; after that,
	 * the button or switchTorchOn moves it between OFF and ON.
	 */
	public static final int TORCH_MODE_NONE = 0;
	public static final int TORCH_MODE_OFF = 1;
	public static final int TORCH_MODE_ON = 2;
		
	private ScanditSDKBarcodePicker mBarcodePicker;
	private ScanditSDKUIStatePainter mPainter;
	private MediaPlayer mMediaPlayer = null; //only used if barcode beep is enabled
	/**
	 * Set only when the constructor gets a positive vibrateTime; otherwise it stays null and
	 * didUpdateStatus never vibrates.
	 */
	private Vibrator mVibrator;
	private long mVibrateTime;
	/**
	 * Holds the values the painter draws; didUpdateStatus clears its stateChanged flag first and
	 * reads it after the monitored setters have run.
	 */
	private ScanditSDKUIState mUiState;
	
	// the set of listeners for barcode scanning events
	private Vector<ScanditSDKListener> registeredScanDKListerens;
	
	private int mTorchMode;
	private RelativeLayout mSearchBar;
	private EditText mSearchEditText;
	private ImageButton mSearchButton;
	private ImageButton mTorchButton;
	
	
	
	
	/**
	 * Adds a transparent inner layout that fills the overlay, then a 60 dp square torch button
	 * pinned top-left and 80 dp down, showing the off image; dispatchDraw decides whether the
	 * button is visible.
	 */
	public ScanditSDKOverlayView(Context context,
			ScanditSDKBarcodePicker barcodePicker,
			long vibrateTime) {
		super(context);
		
		mBarcodePicker = barcodePicker;
		
		mPainter = new ScanditSDKUIStatePainter(context, mBarcodePicker);
		mUiState = new ScanditSDKUIState();
		
		// A vibrateTime of zero or less leaves mVibrator null, so vibration stays off even when
		// ScanditSDKGlobals.isVibrateEnabled is true.
		if (vibrateTime > 0){
			mVibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
			mVibrateTime = vibrateTime;
		}
		
		registeredScanDKListerens = new Vector<ScanditSDKListener>();
		mTorchMode = TORCH_MODE_NONE;
		
		
		RelativeLayout innerLayout = new RelativeLayout(context);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		innerLayout.setBackgroundColor(Color.TRANSPARENT);
		addView(innerLayout, params);

		mTorchButton = new ImageButton(context);
		mTorchButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		mTorchButton.setBackgroundColor(Color.TRANSPARENT);
		mTorchButton.setImageBitmap(ScanditSDKGlobals.getTorchOffImage());

		mTorchButton.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					// Clicks are ignored while the picker is still applying an earlier torch
					// request, so the mode and image change only when a new request can be issued.
					if (!mBarcodePicker.isTorchBeingSet()) {
						Bitmap image;

						// Any mode other than OFF takes the else branch, so a click while the mode
						// is NONE sets it to OFF.
						if (mTorchMode == TORCH_MODE_OFF) {
							mTorchMode = TORCH_MODE_ON;
							mBarcodePicker.setTorch(true);
							image = ScanditSDKGlobals.getTorchOnImage();						
						}
						else {
							mTorchMode = TORCH_MODE_OFF;
							mBarcodePicker.setTorch(false);
							image = ScanditSDKGlobals.getTorchOffImage();						
						}

						mTorchButton.setImageBitmap(image);
					}
				}
			});

        int buttonSize = ScanditSDKGlobals.pxFromDp(getContext(), 60);
		params = new RelativeLayout.LayoutParams(buttonSize, buttonSize);
		params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		params.topMargin = ScanditSDKGlobals.pxFromDp(getContext(), 80);
		addView(mTorchButton, params);

	}
	
	/**
	 * ImageView's int setAlpha takes values from 0 (invisible) to 255 (opaque).
	 */
	public void setTorchButtonAlpha(int alpha){
		mTorchButton.setAlpha(alpha);
	}

	
	/**
	 * Does nothing when getBeepResource returns 0. Otherwise it releases the earlier player before
	 * creating a new one; if MediaPlayer.create fails it returns null and no beep plays.
	 */
	public void loadBeep() {
		int beepResourceID = ScanditSDKGlobals.getBeepResource();
		
		if (beepResourceID != 0) {		
		    // the beep sound needs to be reloaded
	        if (mMediaPlayer != null) {
	            mMediaPlayer.release();
	        }
	        mMediaPlayer = MediaPlayer.create(getContext(), beepResourceID);
	    }
	}

	/**
	 * The beep's player is released when the overlay leaves its window, as its picker does with
	 * its camera.
	 */
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (mMediaPlayer != null) {
			mMediaPlayer.release();
			// Nulling the player makes didUpdateStatus skip the beep until loadBeep runs again.
			mMediaPlayer = null;
		}
	}

	protected int getTorchMode() {
		return mTorchMode;
	}

	/**
	 * Unlike the button, this acts only when the request differs from the current mode. While the
	 * mode is NONE nothing happens, so it cannot turn on a torch before dispatchDraw has detected
	 * one.
	 */
	public void switchTorchOn(boolean on) {
		if (!mBarcodePicker.isTorchBeingSet())
		{
			Bitmap image;

			if (mTorchMode == TORCH_MODE_OFF && on) {
				mTorchMode = TORCH_MODE_ON;
				mBarcodePicker.setTorch(true);

				image = ScanditSDKGlobals.getTorchOnImage();						
				mTorchButton.setImageBitmap(image);
			}
			else if (mTorchMode == TORCH_MODE_ON && !on) {
				mTorchMode = TORCH_MODE_OFF;
				mBarcodePicker.setTorch(false);

				image = ScanditSDKGlobals.getTorchOffImage();						
				mTorchButton.setImageBitmap(image);
			}		
		}
	}

	
	/*** Methods that must be implemented for the interface implementation ***/
	@Override
	public void showSearchBar(boolean isVisible) {

		// The bar is built only once. Calling with true while it exists does nothing; false
		// removes it and drops the reference, so the next true rebuilds it with the current
		// placeholder.
		if (isVisible && mSearchBar == null) {
			mSearchBar = new RelativeLayout(getContext());

			mSearchButton = new ImageButton(getContext());
			mSearchButton.setImageBitmap(ScanditSDKGlobals.getSearchButtonIcon());
			mSearchButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			// The search button starts with zero width, so it takes no space until text is typed.
			LayoutParams searchButtonParams = new RelativeLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
			searchButtonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		
			mSearchBar.addView(mSearchButton, searchButtonParams);
			// The fixed id lets the LEFT_OF rule below anchor the edit text to the button; it must
			// be set before getId is read there.
			mSearchButton.setId(1234);

			mSearchButton.setOnClickListener(new OnClickListener(){
					@Override
					public void onClick(View v) {
						onSearchClicked(); 
					}
				});

			mSearchEditText = new EditText(getContext());
			mSearchEditText.setHint(ScanditSDKGlobals.getSearchBarPlaceholder());
			// Numeric input only, so the keypad shows digits.
			mSearchEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
			mSearchEditText.setLines(1);
			mSearchEditText.setEllipsize(TextUtils.TruncateAt.END);

			LayoutParams searchEditParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			searchEditParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			searchEditParams.addRule(RelativeLayout.LEFT_OF, mSearchButton.getId());
		
			mSearchBar.addView(mSearchEditText, searchEditParams);

			mSearchEditText.addTextChangedListener(
				new TextWatcher() {
					@Override
					public void afterTextChanged(Editable s) {			
						// With text present the button becomes a square the height of the edit
						// text. When the text is empty it collapses to zero width, and its height
						// is left as it was.
						LayoutParams params = (LayoutParams) mSearchButton.getLayoutParams();
					
						if (s.length() > 0) {
							params.width = mSearchEditText.getHeight();
							params.height = mSearchEditText.getHeight();
							mSearchButton.setLayoutParams(params);
						}
						else {
							params.width = 0;
							mSearchButton.setLayoutParams(params);
						}
					}
					
					@Override
					public void beforeTextChanged(CharSequence s, int start,
												  int count, int after) {
						
					}

					@Override
					public void onTextChanged(CharSequence s, int start,
											  int before, int count) {
					}
				});

			mSearchEditText.setOnKeyListener(
				new OnKeyListener() {
					@Override
					public boolean onKey(View v, int keyCode, KeyEvent event) {
						// Only the ENTER key-up fires a search, so one press doesn't trigger
						// twice. Returning false still lets the edit text handle the key.
						if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
							onSearchClicked();
						}
					
						return false;
					}
				});

			LayoutParams searchBarParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			searchBarParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			addView(mSearchBar, searchBarParams);
			requestChildFocus(null, null);
		}
		else if (!isVisible && mSearchBar != null) {
			removeView(mSearchBar);
			mSearchBar = null;
		}
	}

	@Override
	public void showTitleBar(boolean isVisible) {
	}
	
	public void showToolBar(boolean isVisible) {
	}
	
	public void resetGUI() {
		mUiState.resetValues();
	}
	
	@Override
	public void showMostLikelyBarcodeUIElement(boolean isVisible) {
	}
	
	@Override
	public void setInfoBannerY(float yPos) {
		// Stored only in ScanditSDKGlobals; nothing here invalidates the view.
		ScanditSDKGlobals.setInfoBannerY(yPos);
	}

	@Override
	public void setViewfinderDimension(float widthInPercent,
			float heightInPercent) {
		ScanditSDKGlobals.setViewfinderDimension(widthInPercent, heightInPercent);

	}

	@Override
	public void setTextForMostLikelyBarcodeUIElement(String text) {

	}

	@Override
	public void setTextForInitialScanScreenState(String text) {
		ScanditSDKGlobals.setInitialScanScreenState(text);

	}

	@Override
	public void setTextForBarcodePresenceDetected(String text) {
		ScanditSDKGlobals.setBarcodePresenceDetected(text);

	}

	@Override
	public void setTextForBarcodeDecodingInProgress(String text) {
		ScanditSDKGlobals.setBarcodeDecodingInProgress(text);

	}

	@Override
	public void setTextIfNoBarcodeWasRecognized(String text) {

	}

	@Override
	public void setTextToSuggestManualEntry(String text) {

	}
	
	public void setTitleMessage(String message) {

	}

	@Override
	public void setLeftButtonCaption(String text) {

	}

	@Override
	public void setLeftButtonCaptionWhenKeypadVisible(String text) {

	}

	@Override
	public void setRightButtonCaption(String text) {

	}

	@Override
	public void setRightButtonCaptionWhenKeypadVisible(String text) {

	}

	@Override
	public void setSearchBarPlaceholderText(String text) {
		ScanditSDKGlobals.setSearchBarPlaceholder(text);
		// Unlike the other setters this one invalidates. A search bar that already exists keeps
		// its old hint, because setHint runs only when the bar is built.
		invalidate();
	}

	@Override
	public void setViewfinderColor(float red, float greed, float blue) {
		ScanditSDKGlobals.setViewfinderColor(red, greed, blue);
	}

	@Override
	public void setViewfinderDecodedColor(float red, float greed, float blue) {
		ScanditSDKGlobals.setViewfinderRecognizedColor(red, greed, blue);	
	}

	@Override
	public void setBeepEnabled(boolean isEnabled) {
		ScanditSDKGlobals.setBeepEnabled(isEnabled);
	}

	@Override
	public void setVibrateEnabled(boolean isEnabled) {
		ScanditSDKGlobals.setVibrateEnabled(isEnabled);
	}

	@Override
	public void setTorchEnabled(boolean isEnabled) {
		ScanditSDKGlobals.setTorchEnabled(isEnabled);
	}

	@Override
	public void setTorchOffImage(Bitmap bitmapImage) {
		ScanditSDKGlobals.setTorchOffImage(bitmapImage);
	}
	
	@Override
	public void setTorchOnImage(Bitmap bitmapImage) {
		ScanditSDKGlobals.setTorchOnImage(bitmapImage);
	}
	
	/**
	 * contains relies on equals, so a listener equal to one already registered is not added twice.
	 */
	public void addListener(ScanditSDKListener listener)
	{
		if (!registeredScanDKListerens.contains(listener))
		{
			registeredScanDKListerens.add(listener);
		}
	}
	
	public void removeListener(ScanditSDKListener listener)
	{
		registeredScanDKListerens.remove(listener);
	}
	
	public void removeAllListenes()
	{
		registeredScanDKListerens.clear();
	}
	
	/* 
	 * Invokes the named method on every registered listener via reflection.
	 * The parameter types of the looked-up method are the runtime classes
	 * of the given parameters.
	 */
	@SuppressWarnings("rawtypes")
	public synchronized void callMethodOnRegisteredListeners(String methodName, Object[] parameters) {
		// When parameters is null the types stay null, which getMethod treats as an empty list, so
		// a no-argument method is looked up.
		Class[] param_types = null;
		
		if (parameters != null) {
			param_types = new Class[parameters.length];
			
			for (int i = 0; i < parameters.length; i++) {
				if (parameters[i] == null) {
					param_types[i] = null;
				}
				else {
					// The lookup uses exact runtime classes: two Strings give getMethod(name,
					// String.class, String.class), so a public listener method declared with
					// Object or CharSequence parameters would not match.
					param_types[i] = parameters[i].getClass();					
				}

			}
		}
		
		for (int i = 0; i < registeredScanDKListerens.size(); i++) 
		{
			ScanditSDKListener listener = registeredScanDKListerens.elementAt(i);
			
			try {
				Method method = listener.getClass().getMethod(methodName, param_types); 
				method.invoke(listener, parameters); 
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	private void onSearchClicked() {
		// Hides the soft keyboard, then passes the typed text to listeners as a single String
		// argument.
		InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		
		imm.hideSoftInputFromWindow(mSearchEditText.getApplicationWindowToken(), 0);

		String[] params = {mSearchEditText.getText().toString()};
		callMethodOnRegisteredListeners("didManualSearch", params);
	}
	
	/*** This is the function that changes the UI state ***/
	public void didUpdateStatus(ScanditSDKScanState scanState){
		// Clearing the flag first means only the monitored setters in this call decide whether to
		// invalidate.
		mUiState.stateChanged = false;
		
		mUiState.scanningTime = scanState.scanningTime;
		
		
		
		
		//CODE MIGHT BE PRESENT
		
		//If the codeMightBePresent value was changed within the last 5 frames, we don't change the
		//viewfinder text. This avoids flickering when the value changes quickly
		if (scanState.codeMightBePresent == true){
			// Messages change only after the presence flag has held for more than 5 frames. With
			// counter 20, a change at 14 gives 6 and the message updates; a change at 15 gives 5
			// and the old text stays.
			if (scanState.counter - scanState.counterCodeMightBePresentChanged > 5) {
				mUiState.monitoredSetViewfinderMessage(ScanditSDKGlobals.getBarcodePresenceDetected());
			}
		}
		else {
			if (scanState.counter - scanState.counterCodeMightBePresentChanged > 5) {
				mUiState.monitoredSetViewfinderMessage(ScanditSDKGlobals.getInitialScanScreenState());
			}
		}
		
		
		
		
		//ROUGH CODE POSITION
		if (scanState.closeToCode == true){
			//If the viewfinder is visible, hide it
			if (mUiState.basicViewfinderTransparency > 0){
				// A step of 2 against values capped at 1 hides the viewfinder in one frame: 1 − 2
				// = −1, then clamped to 0.
				mUiState.monitoredSetBasicViewfinderTransparency(
						mUiState.basicViewfinderTransparency-2);
				if (mUiState.basicViewfinderTransparency < 0){
					mUiState.monitoredSetBasicViewfinderTransparency(0);
				}
			}
			//Now show a rough code position rectangle, and slowly make it more visible
			
			if (scanState.counterCodeDecodedChanged == scanState.counter){
				//Directly show the code position in the recognized color
				mUiState.monitoredSetRoughCodePositionTransparency(0.75f);	
				mUiState.monitoredSetRColor(
						ScanditSDKGlobals.getViewfinderRecognizedRed(),
						ScanditSDKGlobals.getViewfinderRecognizedGreen(),
						ScanditSDKGlobals.getViewfinderRecognizedBlue());
			}
			else if (mUiState.roughCodePositionTransparency < 0.75f){
				//Fade in slowly
				mUiState.monitoredSetRoughCodePositionTransparency(
						mUiState.roughCodePositionTransparency+0.2f);	
				if (mUiState.roughCodePositionTransparency > 0.75f) {
					mUiState.monitoredSetRoughCodePositionTransparency(0.75f);
				}
			}
			
		}
		else {
			//fade the search viewfinder back in
			if (mUiState.basicViewfinderTransparency < 1f){
				mUiState.monitoredSetBasicViewfinderTransparency(
						mUiState.basicViewfinderTransparency+0.2f);
				if (mUiState.basicViewfinderTransparency > 1) {
					mUiState.monitoredSetBasicViewfinderTransparency(1);
				}
			}
			if (mUiState.roughCodePositionTransparency > 0){
				//fade out the rough position rectangle
				mUiState.monitoredSetRoughCodePositionTransparency(
						mUiState.roughCodePositionTransparency-0.2f);
				if (mUiState.roughCodePositionTransparency < 0) {
					mUiState.monitoredSetRoughCodePositionTransparency(0f);
				}
			}
			// The rectangle color goes back to the normal viewfinder color on every frame that is
			// not close to a code.
			mUiState.monitoredSetRColor(ScanditSDKGlobals.getViewfinderRed(), 
					ScanditSDKGlobals.getViewfinderGreen(), 
					ScanditSDKGlobals.getViewfinderBlue());
		}
		//The coordinates of the rough code position rectangle are always taken from the scan state
		mUiState.monitoredSetRx0(scanState.rx0);
		mUiState.monitoredSetRy0(scanState.ry0);
		mUiState.monitoredSetRx1(scanState.rx1);
		mUiState.monitoredSetRy1(scanState.ry1);
		mUiState.monitoredSetRx2(scanState.rx2);
		mUiState.monitoredSetRy2(scanState.ry2);
		mUiState.monitoredSetRx3(scanState.rx3);
		mUiState.monitoredSetRy3(scanState.ry3);
		
		
		
		
		//FLASH EFFECT
		int codeDecodedAgo = scanState.counter - scanState.counterCodeDecodedChanged;
		
		if (scanState.codeDecoded){
			if (codeDecodedAgo == 0){
				mUiState.monitoredSetFlashTransparency(0.75f);
			}
			else if (codeDecodedAgo == 1){
				mUiState.monitoredSetFlashTransparency(0.3f);
			}
			else if (codeDecodedAgo == 2){
				mUiState.monitoredSetFlashTransparency(0.1f);
			}
			else {
				mUiState.monitoredSetFlashTransparency(0);
			}
		}
		
		
		
		// Redraws only when a monitored setter reported a change, so unchanged frames don't
		// repaint.
		if (mUiState.stateChanged){			
			invalidate();
		}
		
		if (scanState.codeDecoded){
			
			mUiState.monitoredSetCodeAlreadyRecognized(true);
			
			// Only on the frame the decode flag changed: the search field is filled, the messages
			// are set, vibration runs if allowed, and the beep plays only in normal ringer mode.
			if (scanState.counterCodeDecodedChanged == scanState.counter){
				//On newly decoded codes
				
				if (mSearchEditText != null) {
					mSearchEditText.setText(scanState.codeNumber);
				}
				
				mUiState.monitoredSetCodeNumber(scanState.codeNumber);
				mUiState.monitoredSetCodeType(scanState.codeType);
				mUiState.monitoredSetRMessage1(scanState.codeNumber);
				mUiState.monitoredSetRMessage2("");
				AudioManager audioManager =
						(AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
				// Vibration needs a vibrator from the constructor, the global flag, and the
				// system's notification vibrate setting.
				if(mVibrator != null 
						&& ScanditSDKGlobals.isVibrateEnabled() 
						&& audioManager.shouldVibrate(AudioManager.VIBRATE_TYPE_NOTIFICATION)){
					mVibrator.vibrate(mVibrateTime);
				}
				if(mMediaPlayer != null && ScanditSDKGlobals.isBeepEnabled()){
					if(audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL){
						mMediaPlayer.start();
					}
				}

				mUiState.monitoredSetCodeNumber(scanState.codeNumber);
				mUiState.monitoredSetCodeType(scanState.codeType);
				// A new decode hides the search viewfinder at once.
				mUiState.monitoredSetBasicViewfinderTransparency(0);
			}

			// Listeners are called when the difference is exactly 2, once the flash has reached
			// 0.1, with the number and type as two Strings; a listener therefore needs a public
			// didScanBarcode(String, String).
			if (scanState.counter - scanState.counterCodeDecodedChanged == 2){
				String[] params = {scanState.codeNumber, scanState.codeType};
				callMethodOnRegisteredListeners("didScanBarcode", params);
			}
		}
		else {
			mUiState.monitoredSetCodeAlreadyRecognized(false);
			// Not decoded but close to a code: the first message shows the decoding-in-progress
			// text.
			if (scanState.closeToCode) {
				mUiState.monitoredSetRMessage1(ScanditSDKGlobals.getBarcodeDecodingInProgress());
			}
		}

	}
	
	
	@Override
    protected void dispatchDraw(Canvas canvas){
		
		
		// The painter runs only when 1D or 2D recognition is on; the child views are drawn either
		// way.
		if (ScanditSDKGlobals.is1DRecognitionEnabled() 
				|| ScanditSDKGlobals.is2DRecognitionEnabled())
		{
			mPainter.drawUIState(mUiState, canvas, getWidth(), getHeight());
		}
				
		
		// The torch is detected lazily on draw, and once the mode leaves NONE nothing here sets it
		// back.
		if (mTorchMode == TORCH_MODE_NONE && mBarcodePicker.hasTorch()) {
			mTorchMode = TORCH_MODE_OFF;
		}

		if (mTorchMode != TORCH_MODE_NONE && ScanditSDKGlobals.isTorchEnabled()) {
			mTorchButton.setVisibility(View.VISIBLE);
		}
		else {
			mTorchButton.setVisibility(View.GONE);
		}

		
		// The superclass draws last, so the torch button and search bar appear above the painted
		// state.
		super.dispatchDraw(canvas);
		
    }

}
