/*
 * Draws the barcode picker's overlay over the camera preview and turns touches into actions. The
 * overlay has a title bar that shows the title, the decoded number or the keypad entry, two
 * toolbar buttons, a numeric keypad for manual entry, a torch toggle and an optional error box.
 * The picker feeds scan progress into didUpdateStatus, which updates fades and messages in the
 * shared ScanditSDKUIState, drives the beep and vibration, and passes results to listeners by
 * reflection. onDraw builds the buttons lazily from the view's size, and decodes and keypad
 * handling rely on the buttons it has built. Most appearance settings live in ScanditSDKGlobals,
 * and a GUIRefreshThread keeps redrawing while button colours fade.
 */
package com.zenberix.scanditsdk.deprecated.gui.standard;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;

import com.zenberix.scanditsdk.LegacyPortraitScanditSDKBarcodePicker;
import com.zenberix.scanditsdk.ScanditSDKGlobals;
import com.zenberix.scanditsdk.ScanditSDKScanState;
import com.zenberix.scanditsdk.deprecated.gui.ScanditSDKView;
import com.zenberix.scanditsdk.gui.standard.ScanditSDKUIState;
import com.zenberix.scanditsdk.gui.standard.ScanditSDKUIStatePainter;
import com.zenberix.scanditsdk.interfaces.ScanditSDKListener;
import com.zenberix.scanditsdk.interfaces.ScanditSDKOverlay;

import java.lang.reflect.Method;
import java.util.Vector;

public class ScanditSDKOverlayView extends ScanditSDKView implements View.OnTouchListener, ScanditSDKOverlay {

	/**
	 * Torch states. The mode is NONE until onDraw sees that the picker has a torch. After that it
	 * alternates between OFF and ON on each tap or matching switchTorchOn call. NONE also hides
	 * the torch button and blocks toggling.
	 */
	public static final int TORCH_MODE_NONE = 0;
	public static final int TORCH_MODE_OFF = 1;
	public static final int TORCH_MODE_ON = 2;

	/**
	 * Longest manual entry the keypad accepts. A digit pressed at this length flashes the title
	 * red instead of being added.
	 */
	private static final int MAX_DIGITS_IN_KEYPAD = 14;

	private ScanditSDKUIState mUiState;
	private ScanditSDKUIStatePainter mPainter;

	/**
	 * Listeners that callMethodOnRegisteredListeners calls by method name. addListener keeps at
	 * most one entry per equal listener.
	 */
	private Vector<ScanditSDKListener> registeredScanDKListerens;
	/**
	 * mRegularButtons holds the title and the two toolbar buttons. mKeyboardButtons holds the
	 * twelve keypad keys and stays filled after the keypad closes, so the keys can fade out.
	 */
	private Vector<ScanditSDKButton> mRegularButtons;
	private Vector<ScanditSDKButton> mKeyboardButtons;

	private ScanditSDKButton mTopButton;
	private ScanditSDKButton mLeftButton;
	private ScanditSDKButton mRightButton;

	private ScanditSDKImageButton mTorchButton;
	private int mTorchMode;

	private MediaPlayer mMediaPlayer = null;

	private Vibrator mVibrator;
	/**
	 * Vibration length in milliseconds, passed to Vibrator.vibrate. It is only set when the
	 * constructor gets a positive time.
	 */
	private long mVibrateTime;

	private boolean mKeyboardVisible;

	/**
	 * When true, opening the keypad turns 1D and 2D recognition off, and closing it turns both on
	 * again.
	 */
	private boolean mDeactivateRecognitionDuringKeypad = true;

	private GUIRefreshThread guiRefreshingThread = null;
	/**
	 * onDraw sets this while any drawn button reports that it is still fading. The refresh thread
	 * clears it and posts one more redraw.
	 */
	private boolean extra_gui_refresh_required = false;

	private ScanditSDKButton mErrorButton = null;
	private String mErrorMessage = null;

	/**
	 * Size seen by the last onDraw, used to notice a size change and rebuild the size-dependent
	 * buttons.
	 */
	private int mLastWidth = 0;
	private int mLastHeight = 0;

	public ScanditSDKOverlayView(Context context,
			LegacyPortraitScanditSDKBarcodePicker barcode_picker, long vibrate_time) {
		super(context, barcode_picker);

		mPainter = new ScanditSDKUIStatePainter(context, mBarcodePicker);
		mUiState = new ScanditSDKUIState();

		// Without a positive time mVibrator stays null, so decodes never vibrate.
		if (vibrate_time > 0) {
			mVibrator = (Vibrator) context
					.getSystemService(Context.VIBRATOR_SERVICE);
			mVibrateTime = vibrate_time;
		}

		mKeyboardVisible = false;

		this.setOnTouchListener(this);

		// The thread starts here and is stopped only by onDetachedFromWindow.
		guiRefreshingThread = new GUIRefreshThread(this);
		guiRefreshingThread.start();

		registeredScanDKListerens = new Vector<ScanditSDKListener>();

		mTorchMode = TORCH_MODE_NONE;
	}

	public int getTorchMode() {
		return mTorchMode;
	}

	/**
	 * Only moves between OFF and ON in the requested direction. Nothing changes when the torch is
	 * already in the requested state, the keypad is open, the picker is still setting the torch,
	 * or the mode is NONE. mTorchButton is built by onDraw before the mode ever leaves NONE.
	 */
	public void switchTorchOn(boolean on) {
		if ((!mBarcodePicker.isTorchBeingSet()) && (mTorchMode != TORCH_MODE_NONE)
				&& (!this.mKeyboardVisible)) {
			if (mTorchMode == TORCH_MODE_OFF && on) {
				mTorchMode = TORCH_MODE_ON;
				mBarcodePicker.setTorch(true);
				Bitmap image = ScanditSDKGlobals.getTorchOnImage();
				mTorchButton.setImage(image);
			} else if (mTorchMode == TORCH_MODE_ON && !on) {
				mTorchMode = TORCH_MODE_OFF;
				mBarcodePicker.setTorch(false);
				Bitmap image = ScanditSDKGlobals.getTorchOffImage();
				mTorchButton.setImage(image);
			}
		}
	}

	/**
	 * A zero resource id loads nothing and keeps any earlier player. Otherwise the earlier player
	 * is released before the new one replaces it, so only one player is held at a time;
	 * didUpdateStatus plays it on a decode.
	 */
	public void loadBeep() {
		int beep_resource_id = ScanditSDKGlobals.getBeepResource();

		if (beep_resource_id != 0) {
			if (mMediaPlayer != null) {
				mMediaPlayer.release();
			}

			mMediaPlayer = MediaPlayer.create(this.getContext(),
					beep_resource_id);
		}

	}

	/**
	 * Needs the buttons built by onDraw if the keypad is open, because mLeftButton and mRightButton
	 * are used without a null check.
	 */
	public void resetGUI() {
		mUiState.resetValues();
		if (mTopButton != null)
			mTopButton.setContent(ScanditSDKGlobals.getTitleMessage());
		// Closing the keypad here restores the normal captions, and removeKeyboard turns
		// recognition back on.
		if (mKeyboardVisible) {
			mLeftButton.setContent(ScanditSDKGlobals.getLeftButtonCaption());
			mRightButton.setContent(ScanditSDKGlobals.getRightButtonCaption());
			mKeyboardVisible = false;
			removeKeyboard();
		}
	}
	
	public void showMostLikelyBarcodeUIElement(boolean show) {}
	public void setInfoBannerY(float y) {}
	public void setSearchBarPlaceholderText(String text) {}
	public void showSearchBar(boolean show) {}

	public void setViewfinderDimension(float width, float height) {
		ScanditSDKGlobals.setViewfinderDimension(width, height);
	}
	
	public void setTextForMostLikelyBarcodeUIElement(String text) {}
	
	/**
	 * Both bar setters reset the UI, so an open keypad closes and the title is shown again.
	 */
	public void showTitleBar(boolean show) {
		ScanditSDKGlobals.setShowTitleBar(show);
		resetGUI();
	}

	public void showToolBar(boolean show) {
		ScanditSDKGlobals.setShowToolBar(show);
		resetGUI();
	}

	public void setTextForInitialScanScreenState(String text) {
		ScanditSDKGlobals.setInitialScanScreenState(text);
	}

	public void setTextForBarcodePresenceDetected(String text) {
		ScanditSDKGlobals.setBarcodePresenceDetected(text);
	}

	public void setTextForBarcodeDecodingInProgress(String text) {
		ScanditSDKGlobals.setBarcodeDecodingInProgress(text);
	}

	public void setTextIfNoBarcodeWasRecognized(String text) {}

	public void setTextToSuggestManualEntry(String text) {}

	public void setTitleMessage(String title_message) {
		ScanditSDKGlobals.setTitleMessage(title_message);
		invalidate();
	}

	public void setLeftButtonCaption(String left_button_caption) {
		ScanditSDKGlobals.setLeftButtonCaption(left_button_caption);
		invalidate();
	}

	public void setLeftButtonCaptionWhenKeypadVisible(
			String left_button_caption_when_keypad_visible) {
		ScanditSDKGlobals
				.setLeftButtonCaptionWhenKeypadVisible(left_button_caption_when_keypad_visible);
		invalidate();
	}

	public void setRightButtonCaption(String right_button_caption) {
		ScanditSDKGlobals.setRightButtonCaption(right_button_caption);
		invalidate();
	}

	public void setRightButtonCaptionWhenKeypadVisible(
			String right_button_caption_when_keypad_visible) {
		ScanditSDKGlobals
				.setRightButtonCaptionWhenKeypadVisible(right_button_caption_when_keypad_visible);
		invalidate();
	}

	public void setViewfinderColor(float red, float green, float blue) {
		ScanditSDKGlobals.setViewfinderColor(red, green, blue);
	}

	public void setViewfinderDecodedColor(float red, float green, float blue) {
		ScanditSDKGlobals.setViewfinderRecognizedColor(red, green, blue);
	}

	public void setBeepEnabled(boolean enabled) {
		ScanditSDKGlobals.setBeepEnabled(enabled);
	}

	public void setVibrateEnabled(boolean enabled) {
		ScanditSDKGlobals.setVibrateEnabled(enabled);
	}

	public void setTorchEnabled(boolean enabled) {
		ScanditSDKGlobals.setTorchEnabled(enabled);
	}
	
	public void setTorchOffImage(Bitmap torchOffImage) {
		ScanditSDKGlobals.setTorchOffImage(torchOffImage);
	}
	
	public void setTorchOnImage(Bitmap torchOnImage) {
		ScanditSDKGlobals.setTorchOnImage(torchOnImage);
	}

	public void addListener(ScanditSDKListener newListener) {
		if (!registeredScanDKListerens.contains(newListener)) {
			registeredScanDKListerens.add(newListener);
		}
	}

	public void removeListener(ScanditSDKListener listener) {
		registeredScanDKListerens.remove(listener);
	}

	public void removeAllListenes() {
		registeredScanDKListerens.clear();
	}

	public void showErrorMessage(String error_message) {
		mErrorMessage = error_message;
	}

	/**
	 * Builds the argument types from the runtime classes of the arguments, then looks up on each
	 * listener a public method with exactly those types and calls it. For example, two String
	 * arguments match only a public method taking (String, String). Null parameters look for a
	 * method with no arguments. If a listener has no match, or its method throws, the exception is
	 * printed and the loop moves on to the next listener. Being synchronized, calls of this method
	 * on one view never overlap.
	 */
	public synchronized void callMethodOnRegisteredListeners(String method_name,
			Object[] parameters) {
		Method method = null;
		Class<?>[] param_types = null;

		if (parameters != null) {
			param_types = new Class<?>[parameters.length];

			for (int i = 0; i < parameters.length; i++) {
				if (parameters[i] == null) {
					param_types[i] = null;
				} else {
					param_types[i] = parameters[i].getClass();
				}
			}
		}

		for (int i = 0; i < registeredScanDKListerens.size(); i++) {
			ScanditSDKListener listener = registeredScanDKListerens
					.elementAt(i);

			try {

				method = listener.getClass().getMethod(method_name, param_types);
				method.invoke(listener, parameters);

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Measures y up from the bottom of the view, then passes (y, x) to isWithin. For example, on a
	 * view 480 high a touch at getY 400 gives y 80. Each event is handled the same way whatever
	 * its action. A touch on no active button asks the picker to autofocus. The view is redrawn
	 * every time, and false is returned so the event is not consumed.
	 */
	public boolean onTouch(View view, MotionEvent event) {
		int x = (int) event.getX();
		int y = view.getHeight() - (int) event.getY();

		boolean touch_registered = false;

		if (mRegularButtons != null) {
			for (int i = 0; i < mRegularButtons.size(); i++) {
				ScanditSDKButton button = mRegularButtons.elementAt(i);

				// Bar buttons react only while their bar is shown, matching what onDraw renders.
				if ((button == mTopButton && ScanditSDKGlobals.isTitleBarShown())
						|| ((button == mLeftButton || button == mRightButton) && ScanditSDKGlobals
								.isToolBarShown())) {
					if (button.isWithin(y, x)) {
						touch_registered = true;
						// A pressed button turns translucent white; onDraw keeps requesting
						// redraws while fadeColors reports true for it.
						button.setCurrentBackgroundColor(Color.argb(200, 255,
								255, 255));

						if (button == mLeftButton) {
							onLeftButtonPressed();
						}

						if (button == mRightButton) {
							onRightButtonPressed();
						}
					}
				}
			}
		}

		// Keys react only while the keypad is open; closed keys can still be in the list while
		// they fade out.
		if (mKeyboardButtons != null) {
			if (mKeyboardVisible) {
				for (int i = 0; i < mKeyboardButtons.size(); i++) {
					ScanditSDKButton button = mKeyboardButtons.elementAt(i);

					if (button.isWithin(y, x)) {
						touch_registered = true;

						onKeyboardButtonPressed(button);
					}
				}
			}
		}

		// The torch toggles only when a torch exists, it is enabled in the globals and the keypad
		// is closed. These are the same conditions onDraw uses to show the button.
		if (mTorchButton != null) {
			if ((mTorchMode != TORCH_MODE_NONE) && ScanditSDKGlobals.isTorchEnabled()
					&& (!this.mKeyboardVisible)) {
				if (mTorchButton.isWithin(y, x)) {
					touch_registered = true;

					Bitmap image;
					if (mTorchMode == TORCH_MODE_OFF) {
						mTorchMode = TORCH_MODE_ON;
						mBarcodePicker.setTorch(true);
						image = ScanditSDKGlobals.getTorchOnImage();
					} else
					{
						mTorchMode = TORCH_MODE_OFF;
						mBarcodePicker.setTorch(false);
						image = ScanditSDKGlobals.getTorchOffImage();
					}

					mTorchButton.setImage(image);

				}
			}
		}

		if (!touch_registered) {
			mBarcodePicker.triggerAutoFocus();
		}

		invalidate();

		return false;
	}

	/**
	 * Acts as the keypad's open and submit key. When the keypad is closed it clears the title,
	 * swaps in the keypad captions and opens the keypad. When it is open it restores the captions
	 * and closes it. An empty entry brings the title back; a non-empty one turns the title green
	 * and passes the entered text to didManualSearch, leaving the text in the title.
	 */
	private void onLeftButtonPressed() {
		if (mKeyboardVisible) {
			mLeftButton.setContent(ScanditSDKGlobals.getLeftButtonCaption());
			mRightButton.setContent(ScanditSDKGlobals.getRightButtonCaption());

			mKeyboardVisible = false;
			removeKeyboard();

			String content_of_top_button = mTopButton.getContent();
			if (content_of_top_button.equals(""))
				mTopButton.setContent(ScanditSDKGlobals.getTitleMessage());
			else {
				mTopButton.setCurrentBackgroundColor(Color.argb(200, 0, 255, 0));

				Object parameters[] = { mTopButton.getContent() };

				callMethodOnRegisteredListeners("didManualSearch", parameters);
			}
		} else {
			mTopButton.setCurrentBackgroundColor(Color.argb(200, 255, 255, 255));
			mTopButton.setContent("");

			mLeftButton
					.setContent(ScanditSDKGlobals
							.getLeftButtonCaptionWhenKeypadVisible());
			mRightButton
					.setContent(ScanditSDKGlobals
							.getRightButtonCaptionWhenKeypadVisible());

			mKeyboardVisible = true;
			addKeyboard();
		}
	}

	/**
	 * Cancels. With the keypad open it drops the entry and restores the title and captions without
	 * calling listeners. With it closed it calls didCancel with no arguments.
	 */
	private void onRightButtonPressed() {
		if (mKeyboardVisible) {
			mTopButton.setContent(ScanditSDKGlobals.getTitleMessage());
			mLeftButton.setContent(ScanditSDKGlobals.getLeftButtonCaption());
			mRightButton.setContent(ScanditSDKGlobals.getRightButtonCaption());

			mKeyboardVisible = false;
			removeKeyboard();
		} else {
			callMethodOnRegisteredListeners("didCancel", null);
		}
	}

	/**
	 * X clears the entry, < removes its last character, and every other key appends its caption. A
	 * clear or delete on an empty entry flashes the title red instead, and so does a digit when
	 * the entry is already MAX_DIGITS_IN_KEYPAD long. For example, with 13 digits entered a 5 is
	 * still added, and the next digit only gets the red flash.
	 */
	private void onKeyboardButtonPressed(ScanditSDKButton button) {
		button.setCurrentBackgroundColor(Color.argb(200, 255, 255, 255));

		if (button.getContent().equals("X")) {
			String content = mTopButton.getContent();
			if (content.length() > 0) {
				mTopButton.setContent("");
			} else {
				mTopButton.setCurrentBackgroundColor(Color.argb(200, 255, 0, 0));
			}
		} else if (button.getContent().equals("<")) {
			String content = mTopButton.getContent();
			if (content.length() > 0) {
				mTopButton.setContent(content.substring(0, content.length() - 1));
			} else {
				mTopButton.setCurrentBackgroundColor(Color.argb(200, 255, 0, 0));
			}
		} else {
			String content = mTopButton.getContent();
			if (content.length() < MAX_DIGITS_IN_KEYPAD) {
				mTopButton.setContent(content + button.getContent());
			} else {
				mTopButton.setCurrentBackgroundColor(Color.argb(200, 255, 0, 0));
			}
		}
	}

	/**
	 * Called with each scan update. stateChanged is cleared first, so the invalidate check further
	 * down redraws only when something in this call sets it again. Counter differences time the
	 * effects: counter minus the counter at which a flag last changed gives the number of updates
	 * since that change.
	 */
	public void didUpdateStatus(ScanditSDKScanState scan_state) {
		mUiState.stateChanged = false;
		mUiState.scanningTime = scan_state.scanningTime;

		if (!scan_state.codeMightBePresent) {
			// The viewfinder message follows codeMightBePresent only once it has held for more
			// than 5 updates. For example, a change at counter 10 shows the new message from
			// counter 16 on.
			if (scan_state.counter - scan_state.counterCodeMightBePresentChanged > 5)
				mUiState.monitoredSetViewfinderMessage(ScanditSDKGlobals
						.getInitialScanScreenState());
		} else {
			if (scan_state.counter - scan_state.counterCodeMightBePresentChanged > 5) {
				mUiState.monitoredSetViewfinderMessage(ScanditSDKGlobals
						.getBarcodePresenceDetected());
			}
		}

		// Near a code, the basic viewfinder fades out by 0.2 per update and the rough code outline
		// fades in by 0.4. Away from a code, the viewfinder fades back in and the outline fades
		// out, both by 0.2. Each step is clamped to the range 0 to 1, so starting from 1 the
		// viewfinder needs about five updates to vanish.
		if (scan_state.closeToCode) {
			if (mUiState.basicViewfinderTransparency > 0) {
				mUiState.monitoredSetBasicViewfinderTransparency(mUiState.basicViewfinderTransparency - 0.2f);
				if (mUiState.basicViewfinderTransparency < 0)
					mUiState.monitoredSetBasicViewfinderTransparency(0);
			}

			// On the update where the decode happened, the outline jumps to fully opaque in the
			// recognized colour. Away from a code, the colour goes back to the normal viewfinder
			// colour.
			if (scan_state.counterCodeDecodedChanged == scan_state.counter) {
				mUiState.monitoredSetRoughCodePositionTransparency(1.0f);
				mUiState.monitoredSetRColor(
						ScanditSDKGlobals.getViewfinderRecognizedRed(),
						ScanditSDKGlobals.getViewfinderRecognizedGreen(),
						ScanditSDKGlobals.getViewfinderRecognizedBlue());
			} else {
				if (mUiState.roughCodePositionTransparency < 1.0f) {
					mUiState.monitoredSetRoughCodePositionTransparency(mUiState.roughCodePositionTransparency + 0.4f);
					if (mUiState.roughCodePositionTransparency > 1.0f)
						mUiState.monitoredSetRoughCodePositionTransparency(1.0f);
				}
			}
		} else {
			if (mUiState.basicViewfinderTransparency < 1) {
				mUiState.monitoredSetBasicViewfinderTransparency(mUiState.basicViewfinderTransparency + 0.2f);
				if (mUiState.basicViewfinderTransparency > 1)
					mUiState.monitoredSetBasicViewfinderTransparency(1);
			}

			if (mUiState.roughCodePositionTransparency > 0) {
				mUiState.monitoredSetRoughCodePositionTransparency(mUiState.roughCodePositionTransparency - 0.2f);
				if (mUiState.roughCodePositionTransparency < 0)
					mUiState.monitoredSetRoughCodePositionTransparency(0);
			}

			mUiState.monitoredSetRColor(
					ScanditSDKGlobals.getViewfinderRed(),
					ScanditSDKGlobals.getViewfinderGreen(),
					ScanditSDKGlobals.getViewfinderBlue());
		}

		mUiState.monitoredSetRx0(scan_state.rx0);
		mUiState.monitoredSetRy0(scan_state.ry0);

		mUiState.monitoredSetRx1(scan_state.rx1);
		mUiState.monitoredSetRy1(scan_state.ry1);

		mUiState.monitoredSetRx2(scan_state.rx2);
		mUiState.monitoredSetRy2(scan_state.ry2);

		mUiState.monitoredSetRx3(scan_state.rx3);
		mUiState.monitoredSetRy3(scan_state.ry3);

		// Number of updates since codeDecoded last changed; it times the flash and the listener
		// call.
		int counter_code_decoded_diff = scan_state.counter
				- scan_state.counterCodeDecodedChanged;

		// The flash fades after a decode: 0.75 on the decode's update, then 0.3, then 0.1, and 0
		// from the third update on.
		if (scan_state.codeDecoded) {
			if (counter_code_decoded_diff == 0) {
				mUiState.monitoredSetFlashTransparency(0.75f);
			} else if (counter_code_decoded_diff == 1) {
				mUiState.monitoredSetFlashTransparency(0.3f);
			} else if (counter_code_decoded_diff == 2) {
				mUiState.monitoredSetFlashTransparency(0.1f);
			} else {
				mUiState.monitoredSetFlashTransparency(0f);
			}
		}

		if (mUiState.stateChanged)
			invalidate();

		if (scan_state.codeDecoded) {
			mUiState.monitoredSetCodeAlreadyRecognized(true);

			// Work done once, on the update where the decode happened: show the number in the
			// title, fill the UI state, vibrate and beep, and close the keypad. This uses
			// mTopButton, so onDraw must already have built it.
			if (scan_state.counterCodeDecodedChanged == scan_state.counter) {
				mTopButton.setContent(scan_state.codeNumber);
				mUiState.monitoredSetCodeNumber(scan_state.codeNumber);
				mUiState.monitoredSetCodeType(scan_state.codeType);
				mUiState.monitoredSetRMessage1(scan_state.codeNumber);
				mUiState.monitoredSetRMessage2("");

				AudioManager audio_manager = (AudioManager) this.getContext()
						.getSystemService(Context.AUDIO_SERVICE);

				// Vibration also needs the system to allow notification vibration. The beep needs
				// a loaded player, beep enabled and the ringer in normal mode, so silent and
				// vibrate modes stay quiet.
				if ((mVibrator != null)
						&& (ScanditSDKGlobals.isVibrateEnabled())
						&& (audio_manager
								.shouldVibrate(AudioManager.VIBRATE_TYPE_NOTIFICATION))) {

					mVibrator.vibrate(mVibrateTime);
				}

				if ((mMediaPlayer != null)
						&& (ScanditSDKGlobals.isBeepEnabled())
						&& (audio_manager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL)) {
					mMediaPlayer.start();
				}

				mUiState.monitoredSetCodeNumber(scan_state.codeNumber);
				mUiState.monitoredSetCodeType(scan_state.codeType);
				mUiState.monitoredSetBasicViewfinderTransparency(0);

				// A decode closes any open keypad and turns recognition back on.
				mKeyboardVisible = false;
				removeKeyboard();
			}

			// Listeners hear about the code two updates after the decode, when the flash has
			// stepped down to 0.1, with the number and type as arguments.
			if (scan_state.counter - scan_state.counterCodeDecodedChanged == 2) {
				Object[] parameters = new Object[2];
				parameters[0] = scan_state.codeNumber;
				parameters[1] = scan_state.codeType;
				callMethodOnRegisteredListeners("didScanBarcode", parameters);
			}
		} else {
			mUiState.monitoredSetCodeAlreadyRecognized(false);

			if (scan_state.closeToCode) {
				mUiState.monitoredSetRMessage1(ScanditSDKGlobals
						.getBarcodeDecodingInProgress());
			}
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// Buttons are sized from the view's dimensions, so any size change drops them and lets the
		// blocks below rebuild them for the new size. An open keypad is closed first, which turns
		// recognition back on.
		if ((mLastWidth != this.getWidth()) || (mLastHeight != this.getHeight())) {
			if (mKeyboardVisible) {
				mKeyboardVisible = false;
				removeKeyboard();
			}
			// We have to recreate our buttons.
			mRegularButtons = null;
			mTorchButton = null;
			mKeyboardButtons = null;
		}

		mLastWidth = this.getWidth();
		mLastHeight = this.getHeight();

		// Here, as in every layout step of this class, h holds the view's width and w its height.
		// For a view 800 wide and 480 high, h is 800 and w is 480, so bars are 104 high and the
		// font is 38. The title gets (0, 0, 480, 104), and the right and left buttons get (240,
		// 696, 240, 104) and (0, 696, 240, 104).
		if (mRegularButtons == null) {
			int h = this.getWidth();
			int w = this.getHeight();

			mRegularButtons = new Vector<ScanditSDKButton>();

			int button_height = (int) (h * 0.13);
			int font_size = (int) (w * 0.08);

			mTopButton = new ScanditSDKButton(0, 0, w, button_height,
					ScanditSDKGlobals.getTitleMessage(), font_size, false);
			mRightButton = new ScanditSDKButton(w / 2, h - button_height, w / 2,
					button_height, ScanditSDKGlobals.getRightButtonCaption(),
					font_size, false);
			mLeftButton = new ScanditSDKButton(0, h - button_height, w / 2,
					button_height, ScanditSDKGlobals.getLeftButtonCaption(),
					font_size, false);

			mRegularButtons.add(mTopButton);
			mRegularButtons.add(mRightButton);
			mRegularButtons.add(mLeftButton);
		}

		// The torch button is a square 8% of h across, placed at 3% of w and 2.3 button sizes; for
		// the 800 by 480 view that is (14, 147, 64, 64). Its image follows the current mode, so a
		// rebuild keeps the right icon.
		if (mTorchButton == null) {
			int h = this.getWidth();
			int w = this.getHeight();

			int button_size = (int) (h * 0.08);
			Bitmap image;
			if (mTorchMode == TORCH_MODE_ON)
				image = ScanditSDKGlobals.getTorchOnImage();
			else
				image = ScanditSDKGlobals.getTorchOffImage();

			mTorchButton = new ScanditSDKImageButton((int)(w * 0.03), (int)(2.3*button_size), button_size, button_size, image);
		}

		// The viewfinder state is painted only while 1D or 2D recognition is on, so it disappears
		// while the keypad has recognition turned off.
		if (ScanditSDKGlobals.is1DRecognitionEnabled() || ScanditSDKGlobals.is2DRecognitionEnabled()) {
			mPainter.drawUIState(mUiState, canvas, getWidth(), getHeight());
		}

		// The mode leaves NONE here once the picker reports a torch, and nothing sets it back to
		// NONE.
		if (mTorchMode == TORCH_MODE_NONE) {
			if (mBarcodePicker.hasTorch())
				mTorchMode = TORCH_MODE_OFF;
		}

		boolean draw_torch_button = (mTorchMode == TORCH_MODE_OFF)
				|| (mTorchMode == TORCH_MODE_ON);
		draw_torch_button = draw_torch_button && ScanditSDKGlobals.isTorchEnabled();
		draw_torch_button = draw_torch_button && (!mKeyboardVisible);

		if (draw_torch_button)
			mTorchButton.render(canvas, this);

		// The error box is made once, from the message current at that time, and is hidden while
		// the keypad is open. For the 800 by 480 view it gets (0, 200, 480, 400).
		if (mErrorMessage != null && !mKeyboardVisible) {
			if (mErrorButton == null) {
				int h = this.getWidth();
				int w = this.getHeight();

				int font_size = (int) (w * 0.08);
				mErrorButton = new ScanditSDKButton(0, h / 4, w, h / 2,
						mErrorMessage, font_size, true);
				mErrorButton.setCurrentContentColor(Color.argb(255, 255, 255,
						255));
				mErrorButton.setCurrentBackgroundColor(Color.argb(150, 0, 0, 0));
			}

			mErrorButton.render(canvas, this);
		}

		// Cleared before the buttons render and set again if any button still fades, so the
		// refresh thread stops posting redraws once every fade has ended.
		extra_gui_refresh_required = false;

		for (int i = 0; i < mRegularButtons.size(); i++) {
			ScanditSDKButton button = mRegularButtons.elementAt(i);

			if ((button == mTopButton && ScanditSDKGlobals.isTitleBarShown())
					|| ((button == mLeftButton || button == mRightButton) && ScanditSDKGlobals
							.isToolBarShown())) {
				button.render(canvas, this);

				if (button.fadeColors())
					extra_gui_refresh_required = true;
			}
		}

		// Keypad keys render whether or not the keypad is open, so closed keys still draw while
		// they remain in the list.
		if (mKeyboardButtons != null) {
			for (int i = 0; i < mKeyboardButtons.size(); i++) {
				ScanditSDKButton button = mKeyboardButtons.elementAt(i);

				button.render(canvas, this);

				if (button.fadeColors())
					extra_gui_refresh_required = true;
			}
		}
	}

	/**
	 * Rebuilds the twelve keys each time the keypad opens. Columns are thirds of w, and rows are a
	 * quarter of w high, stacking up from the top of the toolbar at h minus 13%. For the 800 by
	 * 480 view, columns start at 0, 160 and 320 and keys are 120 high. X, 0 and < sit at 576, 1 to
	 * 3 at 456, 4 to 6 at 336, and 7 to 9 at 216.
	 */
	private void addKeyboard() {
		if (mDeactivateRecognitionDuringKeypad) {
			ScanditSDKGlobals.set1DRecognitionEnabled(false);
			ScanditSDKGlobals.set2DRecognitionEnabled(false);
		}

		if (mKeyboardButtons == null)
			mKeyboardButtons = new Vector<ScanditSDKButton>();

		mKeyboardButtons.clear();

		int h = this.getWidth();
		int w = this.getHeight();

		int font_size = (int) (w * 0.08);

		int button_height = w / 4;

		int[] button_x_positions = new int[4];
		button_x_positions[0] = 0;
		button_x_positions[1] = w / 3;
		button_x_positions[2] = w * 2 / 3;
		button_x_positions[3] = w;

		// number runs from 1 to 9 across three rows of three keys.
		for (int j = 0, number = 1; j < 3; j++) {
			for (int i = 0; i < 3; i++, number++) {
				mKeyboardButtons.add(new ScanditSDKButton(
						button_x_positions[i], (h - (int) (h * 0.13))
								- (j + 2) * button_height,
						button_x_positions[i + 1] - button_x_positions[i],
						button_height, "" + number, font_size, false));
			}
		}

		mKeyboardButtons.add(new ScanditSDKButton(button_x_positions[0],
				(h - (int) (h * 0.13)) - button_height * 1,
				button_x_positions[1] - button_x_positions[0], button_height,
				"X", font_size, false));

		mKeyboardButtons.add(new ScanditSDKButton(button_x_positions[1],
				(h - (int) (h * 0.13)) - button_height * 1,
				button_x_positions[2] - button_x_positions[1], button_height,
				"0", font_size, false));

		mKeyboardButtons.add(new ScanditSDKButton(button_x_positions[2],
				(h - (int) (h * 0.13)) - button_height * 1,
				button_x_positions[3] - button_x_positions[2], button_height,
				"<", font_size, false));
	}

	/**
	 * Does not drop the keys. Each one starts its fade-out and stays in mKeyboardButtons, where
	 * onDraw renders it and touches ignore it because mKeyboardVisible is false. Recognition, 1D
	 * and 2D alike, is turned on only if keys were ever built, so closing a keypad that was never
	 * opened changes nothing.
	 */
	private void removeKeyboard() {
		if (mKeyboardButtons != null) {
			if (mDeactivateRecognitionDuringKeypad) {
				ScanditSDKGlobals.set1DRecognitionEnabled(true);
				ScanditSDKGlobals.set2DRecognitionEnabled(true);
			}

			for (int i = 0; i < mKeyboardButtons.size(); i++) {
				ScanditSDKButton button = mKeyboardButtons.elementAt(i);

				button.fadeOut();
			}
		}
	}

	/**
	 * The refresh thread ends and the beep's player is released when the overlay leaves its
	 * window, as its picker does with its camera.
	 */
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// running is volatile, so the thread sees the change and leaves its loop after its current
		// sleep of at most 50 ms.
		guiRefreshingThread.running = false;
		if (mMediaPlayer != null) {
			mMediaPlayer.release();
			mMediaPlayer = null;
		}
	}

	/**
	 * Polled by the refresh thread and set by onDraw.
	 */
	public boolean isExtraGuiRefreshRequired() {
		return extra_gui_refresh_required;
	}

	public void setExtra_gui_refresh_required(boolean extra_gui_refresh_required) {
		this.extra_gui_refresh_required = extra_gui_refresh_required;
	}

	/**
	 * Checks every 50 ms and asks for a redraw from this background thread, using postInvalidate,
	 * only while the view is shown and a fade is in progress. The flag is cleared first, so each
	 * request gives a single redraw. The loop ends only when running is cleared or gui is null.
	 * running is set when the thread is made, so clearing it before the thread runs stops it too.
	 */
	public class GUIRefreshThread extends Thread {
		private ScanditSDKOverlayView gui;
		public volatile boolean running;

		public GUIRefreshThread(ScanditSDKOverlayView gui) {
			this.gui = gui;
			running = true;
		}

		@Override
		public void run() {
			while (running) {
				if (gui != null) {
					// isShown is true only when the view and its ancestors are visible and
					// attached, so a hidden overlay gets no redraws even with a fade pending.
					if (gui.isShown() && gui.isExtraGuiRefreshRequired()) {
						gui.setExtra_gui_refresh_required(false);
						gui.postInvalidate();
					}

					try {
						Thread.sleep(50);
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else
					running = false;
			}
		}
	}

}
