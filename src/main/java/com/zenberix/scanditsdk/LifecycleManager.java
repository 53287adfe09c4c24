package com.zenberix.scanditsdk;

import java.util.HashSet;

/**
 * This simple class can be used to give native views on Android a mechanism to subscribe to activity lifecycle events. As TitaniumActivities forward
 * lifecycle events rather than providing an actual activity lifecycle, the regular activity lifecycle method cannot be used for this purpose. Moreover,
 * there is no way to register a view that is intended to automatically start and stop its services. Hence, this class can be used by having a Titanium
 * module forward the appropriate message to this class which then forwards it to the subscribers.
 * 
 */
public class LifecycleManager {

	public interface LifecycleSubscriber {

		void onPause();

		void onResume();
	}

	/**
	 * Static set shared by every view, so a subscriber added twice is held once and the call order
	 * is unspecified. If a subscriber subscribes or unsubscribes from inside its own callback, the
	 * loops below throw ConcurrentModificationException.
	 */
	static HashSet<LifecycleSubscriber>	sSubscribers	= new HashSet<LifecycleSubscriber>();

	static void sendOnPause() {
		for (LifecycleSubscriber subscriber : sSubscribers) {
			subscriber.onPause();
		}
	}

	static void sendOnResume() {
		for (LifecycleSubscriber subscriber : sSubscribers) {
			subscriber.onResume();
		}
	}

	static void subscribe(LifecycleSubscriber subscriber) {
		sSubscribers.add(subscriber);
	}

	static void unsubscribe(LifecycleSubscriber subscriber) {
		sSubscribers.remove(subscriber);
	}
}
