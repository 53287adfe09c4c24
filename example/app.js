// The scanner module's example: a picker on the back camera that logs what it scans.
var scanditsdk = require('com.zenberix.scanditsdk');

var picker = scanditsdk.createView({ layout: 'vertical' });
picker.init('YOUR_APP_KEY', 0);
picker.setEan13AndUpc12Enabled(true);
picker.setCode128Enabled(true);
picker.setQrEnabled(true);
picker.setSuccessCallback(function (code, type) {
	Ti.API.info('success: ' + code + (type ? ' (' + type + ')' : ''));
});
picker.setCancelCallback(function () {
	Ti.API.info('cancelled');
});
picker.startScanning();
