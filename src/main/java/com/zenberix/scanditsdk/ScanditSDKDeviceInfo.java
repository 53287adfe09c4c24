/*
 * Queries the OS and camera to choose preview settings for scanning: frame rate, image format and
 * preview resolution. Each choice logs what the device supports to the shared diagnostics
 * instance. Frame rate and resolution pass the supported list to a private helper that picks one
 * entry, while format only checks whether NV21 is offered. Failure values differ by method: -1 for
 * frame rate and for an unsupported format, NV21 when the formats cannot be read, and 320x240 or
 * 0x0 for resolution.
 */
package com.zenberix.scanditsdk;

import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.hardware.Camera.Parameters;
import android.hardware.Camera.Size;
import android.os.Build;

import java.lang.reflect.Method;
import java.util.List;

/**
 * This class contains device specific information about the OS version and the camera.
 * The class only contains static methods and is not intended to be instantiated.
 * 
 */
public class ScanditSDKDeviceInfo {

	/**
	 * @return The API/SDK version of the current Android OS, or the given default if it cannot be parsed.
	 */
	public static int getOSVersion(int defaultOsVersion) {
		try {
			// Build.VERSION.SDK holds the SDK level as a string; any parse failure is printed and
			// the given default is returned.
			return Integer.parseInt(Build.VERSION.SDK);
		}catch (Exception e){
			e.printStackTrace();
		}
		return defaultOsVersion;
	}

	protected static int determinePreviewFrameRate(Camera camera) {
		// Stays -1 when the parameters cannot be read or the camera gives no list of supported
		// rates.
		int selected_frame_Rate = -1;
		List<Integer> supported_frame_rates_list;

		try {	
			Parameters parameters = camera.getParameters();
			supported_frame_rates_list = parameters.getSupportedPreviewFrameRates();

			if (supported_frame_rates_list == null){
				return selected_frame_Rate;
			}
		}catch (Exception e){
			return selected_frame_Rate;
		}
		
		Integer[] supported_frame_rates = new Integer[supported_frame_rates_list.size()];
		supported_frame_rates_list.toArray(supported_frame_rates);
		
		String framerates = "";
		ScanditSDKDiagnostics diagnostics = ScanditSDKDiagnostics.getInstance();
		for (int f : supported_frame_rates) {
			framerates += f + ", ";
		}
		diagnostics.addMessage("Supported frame rates: " + framerates);
		
		if (supported_frame_rates_list != null && supported_frame_rates != null && supported_frame_rates_list.size() != 0){
			// Prefers the highest rate at or below 15, then the highest at or below 1000, then 15.
			// For example, rates {10, 24, 30} give 10, while {24, 30} give 30. An empty list keeps
			// -1.
			int index = getIndexOfHighestImageFrameRate(supported_frame_rates, 15);
			if (index >= 0) {
				selected_frame_Rate = supported_frame_rates[index];
			}else{
				index = getIndexOfHighestImageFrameRate(supported_frame_rates, 1000);
				if (index >= 0) {
					selected_frame_Rate = supported_frame_rates[index];
				}else{
					// Reached only when every rate is zero or below or above 1000, since the
					// helper skips rates not greater than 0.
					selected_frame_Rate = 15;
				}
			}
		}
		return selected_frame_Rate;
	}
	
	protected static int determinePreviewFormat(Camera camera) {
		int selected_format = -1;
		Integer[] supported_formats;
		List<Integer> supported_formats_list;
		ScanditSDKDiagnostics diagnostics = ScanditSDKDiagnostics.getInstance();
		
		try {	
			Parameters parameters = camera.getParameters();
			
			try {
				// The supported formats are fetched by reflection; any failure here, including a
				// null list, returns NV21 rather than -1.
				Method get_supported_formats_method = parameters.getClass().getMethod("getSupportedPreviewFormats", (Class<?>[]) null);
				supported_formats_list = (List<Integer>) get_supported_formats_method.invoke(parameters, (Object[]) null);
				supported_formats = new Integer[supported_formats_list.size()];
				supported_formats_list.toArray(supported_formats);
			}catch (Exception e){
				diagnostics.addException("Failed to get supported preview formats - returned ImageFormat.NV21.", e, false);
				e.printStackTrace();
				return ImageFormat.NV21;
			}
			
		}catch (Exception e){
			diagnostics.addException("Failed to get parameters during preview frame format analysis - returned ImageFormat.NV21.", e, true);
			e.printStackTrace();
			return ImageFormat.NV21;
		}
		
		// An empty array gives -1; a non-empty one is scanned in full for NV21 while the
		// diagnostics text is built.
		if (supported_formats == null || supported_formats.length == 0){		
			diagnostics.addException("list of supported formats is empty - ImageFormat.NV21 is not supported.", new Exception("ImageFormat.NV21 is not supported - not an exception thrown by Android"), true);
			return selected_format;
		}

		boolean nv21Supported = false;
		String supportedFormats = "";
		for (int idx = 0; idx < supported_formats.length; ++idx){
			if(supported_formats[idx] == ImageFormat.NV21){
				nv21Supported = true;
			}
			supportedFormats += supported_formats[idx].toString() + ", ";
		}
		diagnostics.addMessage("Supported frame formats: " + supportedFormats);
		
		// Apart from -1, NV21 is the only format this method ever returns, and -1 means no usable
		// format was found.
		if (nv21Supported){
			diagnostics.addMessage("ImageFormat.NV21 is supported");
			return ImageFormat.NV21;
		}else{
			diagnostics.addException("ImageFormat.NV21 is not supported.", new Exception("ImageFormat.NV21 is not supported - not an exception thrown by Android"), true);
			return selected_format;
		}
	}

	protected static int[] determinePreviewResolutionToUse(Camera camera, int screen_width, int screen_height) {
		Size[] supported_sizes;
		List<Size> supported_sizes_list;
		ScanditSDKDiagnostics diagnostics = ScanditSDKDiagnostics.getInstance();
		
		try {	
			Parameters parameters = camera.getParameters();
			// Sizes are also read by reflection; any failure, including a null list, returns 320
			// by 240, half of 640 by 480.
			Method get_supported_sizes_method = parameters.getClass().getMethod("getSupportedPreviewSizes", (Class<?>[]) null);
			supported_sizes_list = (List<Size>) get_supported_sizes_method.invoke(parameters, (Object[]) null);
			
			supported_sizes = new Size[supported_sizes_list.size()];
			supported_sizes_list.toArray(supported_sizes);

			
			// now for diagnostics:
			String resolutions = "";
			for (Size s : supported_sizes){
				resolutions += s.width + "/" + s.height + ", ";		
			}
			diagnostics.addMessage("Supported resolutions: " + resolutions);
			
		}catch (Exception e){
			e.printStackTrace();
			int[] backupResult = {640/2, 480/2};
			diagnostics.addMessage("Resolution selected (w/h): " + backupResult[0] + "/" + backupResult[1]);
			return backupResult;
		}
		
		int[] result = {0, 0};
		// An empty size list yields 0 by 0.
		if (supported_sizes_list == null || supported_sizes == null || supported_sizes_list.size() == 0){
			diagnostics.addMessage("Resolution selected (w/h): " + result[0] + "/" + result[1]);
			return result;
		}
		// The helper never returns a negative index and falls back to 0, so when no size passes
		// its filters the first listed size is used.
		int index = getIndexOfBestFittingImageHeightResolution(supported_sizes, screen_width, screen_height);
		if (index >= 0) {
			result[0] = supported_sizes[index].width;
			result[1] = supported_sizes[index].height;
			diagnostics.addMessage("Resolution selected (w/h): " + supported_sizes[index].width + "/" + supported_sizes[index].height);
		}else{
			diagnostics.addMessage("Resolution selected (w/h): " + result[0] + "/" + result[1]);
		}
		
		return result;
	}

	/**
	 * Finds the largest rate in the range (0, max_frame_rate]; on equal rates the first index is
	 * kept, and -1 means no rate qualified.
	 */
	private static int getIndexOfHighestImageFrameRate(Integer[] supported_frame_rates, int max_frame_rate) {
		int index = -1;
		int highest_frrame_rate = 0;
		for (int i = 0; i < supported_frame_rates.length; ++i) {
			if (supported_frame_rates[i] > highest_frrame_rate && supported_frame_rates[i] <= max_frame_rate) { 
				index = i;
				highest_frrame_rate = supported_frame_rates[i];
			}
		}
		return index;
	}

	private static int getHighestImageHeightResolution(Size[] supported_sizes, int max_image_height) {
		int highestImageHeight = 0;
		for (int i = 0; i < supported_sizes.length; ++i) {
			if (supported_sizes[i].height > highestImageHeight && supported_sizes[i].height <= max_image_height) {
				highestImageHeight = supported_sizes[i].height;
			}
		}
		return highestImageHeight;
	}

	/**
	 * Picks the size whose long-to-short side ratio is closest to the screen's, with a difference
	 * below 1. Exact ties in ratio are broken by the smaller area difference. Only sizes up to
	 * 1280 on the long side and 720 on the short side count. Example for a 1280x720 screen, ratio
	 * 1.78: 1920x1080 is skipped for size, and 1280x720, with difference 0, beats 640x480, with
	 * difference 0.44.
	 */
	private static int getIndexOfBestFittingImageHeightResolution(Size[] supported_sizes, int screen_width, int screen_height) {
		// 1. aim for resolutions, whose aspect ratio is as close as possible to
		// the selected one. since on some Devices the actual width/height might get switched, we
		// simply minimize the difference of smaller dimension ang larger dimension ([0..1])
		float diff = 0;
		// Starting at 1 means a size whose ratio differs from the screen's by 1 or more is never
		// chosen by the loop.
		float min_diff = 1f;

		float screen_dimension_ratio = 0;
		// Both ratios are long side over short side, so portrait and landscape reports compare
		// equally. A zero screen dimension makes the ratio infinite or NaN, no comparison passes,
		// and index 0 is returned.
		if (screen_width > screen_height) {
			screen_dimension_ratio = (float) screen_width / (float) screen_height;
		}else {
			screen_dimension_ratio = (float) screen_height / (float) screen_width;
		}
		
		float resolution_dimension_ratio;
		int screen_area = screen_width * screen_height;
		int resolution_area;
		float min_area_diff = screen_area;

		// 2. in case there are more than one with approx. same ratios, pick the
		// one that is most similar to the displays screen size:
		// (in case 1. is NOT met, i.e. no similar ratios available)
		float area_diff = 0;
		
		// 3. only take into account resolutions whose longer side does not exceed 1280px
		// and whose shorter side does not exceed 720px
		int max_size_for_pictogram_tracking = 1280;
		int index = -1;
		for (int i = 0; i < supported_sizes.length; ++i) {
			if (supported_sizes[i].width > supported_sizes[i].height){
				resolution_dimension_ratio = (float) supported_sizes[i].width / (float) supported_sizes[i].height;
			}else {
				resolution_dimension_ratio = (float) supported_sizes[i].height / (float) supported_sizes[i].width;
			}
			int sizeInPx;
			int sizeInPxOfPreviewWindow;
			
			if (supported_sizes[i].width > supported_sizes[i].height) {
				sizeInPx = supported_sizes[i].width;
				sizeInPxOfPreviewWindow = supported_sizes[i].height;
			}else {
				sizeInPx = supported_sizes[i].height;
				sizeInPxOfPreviewWindow = supported_sizes[i].width;
			}

			diff = Math.abs(screen_dimension_ratio - resolution_dimension_ratio);
			resolution_area = supported_sizes[i].width * supported_sizes[i].height;
			area_diff = Math.abs(screen_area - resolution_area);

			if ((diff < min_diff || (diff == min_diff && area_diff < min_area_diff)) && // the new resolution is closer to the best one so far
			sizeInPx <= max_size_for_pictogram_tracking && sizeInPxOfPreviewWindow <= 720) { // the new resolution does not exceed 1280x720
				min_diff = diff;
				min_area_diff = area_diff;
				index = i;
			}
		}

		// With no qualifying size, the first entry is returned instead of -1.
		if (index < 0) {
			index = 0;
		}
		return index;
	}

}
