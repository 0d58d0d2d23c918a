/*
 * Packs many unrelated deferred actions into one Runnable. Each constructor sets a fixed kind and
 * stores two objects, and run() switches on kind, casting target and payload back to the types
 * that constructor took. Nothing else checks those types, so a task must be built through the
 * constructor for its kind. Argument order is not uniform: for kinds 1, 2, 3, 6, 22, 24, 25, 26,
 * 27 and 28 target holds the constructor's second argument, and for the others it holds the first.
 * Kind 29 has no case of its own and runs through the default branch.
 */
package core.dispatch;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaFormat;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.google.android.gms.internal.ads.AdLoadRequest;
import com.google.android.gms.internal.ads.AdWebView;
import com.google.android.gms.internal.ads.HtmlAdView;
import com.google.android.gms.internal.ads.MediaSinkOwner;
import com.google.android.gms.internal.ads.MetadataCallback;
import com.google.android.gms.internal.ads.PlayerCallback;
import com.google.android.gms.internal.ads.ReportCollector;
import com.google.android.gms.internal.ads.StreamOwner;
import com.google.android.gms.internal.ads.VideoController;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.measurement.internal.MeasurementUtils;
import com.google.common.base.MoreObjects;
import com.google.common.util.concurrent.Futures;

import ads.AdEventRelay;
import ads.AdRequestRunner;
import ads.AdResultRelay;
import ads.AdStatus;
import ads.AudioEventRelay;
import ads.ByteBlock;
import ads.ByteBlockOutput;
import ads.DecoderStats;
import ads.EventSubscriber;
import ads.FailableFuture;
import ads.FlagStore;
import ads.Flags;
import ads.ImageEntry;
import ads.LogChannel;
import ads.MediaEventSink;
import ads.MediaPlayerView;
import ads.MessageBuilder;
import ads.ReportMessage;
import ads.ScriptHost;
import ads.SettableResult;
import ads.Signal;
import ads.SignalHandler;
import ads.StreamHolder;
import ads.TemplateTracker;
import ads.TrackFormat;
import ads.VideoAdBinder;
import ads.VideoEventRelay;
import ads.VideoOptions;

import common.ServiceCall;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.TreeSet;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;

import measurement.AppInfo;
import measurement.ConfigKeys;
import measurement.DefaultParamsHandler;
import measurement.EngineBinder;
import measurement.MeasurementEngine;
import measurement.MeasurementService;
import measurement.ServiceClient;
import measurement.ServiceConnector;

public final class DispatchTask implements Runnable {
	/**
	 * Set once by the constructor, with values 1 through 29. It picks the branch in run() and in
	 * toString().
	 */
	public final int kind;
	/**
	 * Which constructor argument ends up here depends on kind. run() casts it back without any
	 * further check.
	 */
	public final Object target;
	public final Object payload;
	
	/**
	 * Kind 17. run() creates a LogChannel for this context and completes the source's task with
	 * it.
	 */
	public DispatchTask(Context applicationContext, tasks.TaskSource source) {
		this.kind = 17;
		this.target = applicationContext;
		this.payload = source;
	}

	/**
	 * Kind 27. Holding the connector's monitor, this clears the connecting flag first. If the
	 * client already reports a connection, it stops there. Otherwise it installs the service from
	 * target, refreshes the timeout and flushes the queued calls.
	 */
	private final void onServiceConnected() {
		synchronized ((ServiceConnector) payload) {
			((ServiceConnector) payload).connecting = false;
			if (!((ServiceConnector) payload).client.isConnected()) {
				((ServiceConnector) payload).client.host.getLog().verbose.log("Connected to service");
				ServiceClient client = ((ServiceConnector) payload).client;
				MeasurementService service = (MeasurementService) target;
				client.checkOnWorkerThread();
				// A null service throws here, before client.service is changed.
				Objects.requireNonNull(service, "null reference");
				client.service = service;
				client.refreshTimeout();
				client.flushQueue();
			}
		}
	}

	/**
	 * Kind 28. The listener is read and called while the notifier's lock is held. A null listener
	 * means the completion is dropped silently.
	 */
	private final void notifyListener() {
		synchronized (((tasks.CompletionNotifier) payload).lock) {
			tasks.CompletionListener listener = ((tasks.CompletionNotifier) payload).listener;
			if (listener != null) {
				listener.onComplete((tasks.TaskHandle) target);
			}
		}
	}
	
	/**
	 * Default branch, used by kind 29. The callable's return value becomes the task result. An
	 * Exception is stored as it is, and any other Throwable, such as an Error, is wrapped in a
	 * RuntimeException first.
	 */
	private final void runCallable(tasks.PendingTask task, Callable callable) {
		try {
			task.setResult(callable.call());
		} catch (Exception ex) {
			task.setError(ex);
		} catch (Throwable th) {
			task.setError(new RuntimeException(th));
		}
	}

	@Override
	public void run() { switch (this.kind) {
		case 1: {
			// The metadata event is sent only when the flag is on, a sink is still held and the
			// format is non-null. Otherwise this kind does nothing.
			TrackFormat format = (TrackFormat) target;
			MediaEventSink sink = ((MediaSinkOwner) payload).holder.sink.get();
			if (FlagStore.instance.reader.get(Flags.mediaMetadataEvents).booleanValue()) {
				if (sink != null) {
					if (format != null) {
						HashMap map = new HashMap<>();
						map.put("audioMime", format.containerMime);
						map.put("audioSampleMime", format.sampleMime);
						map.put("audioCodec", format.codecs);
						sink.sendEvent("onMetadataEvent", map);
					}
				}
			}
			return;
		}
		case 2: {
			// Drops the owner's current stream, then releases each stream held by payload, going
			// by position with valueAt.
			StreamOwner holder = (StreamOwner) target;
			if (holder.current != null) {
				holder.current = null;
			}
			// The size is read once before the loop, so a stream added during a release is not
			// visited.
			int index = 0;
			for (int size = ((StreamHolder) payload).streams.size(); index < size; index++) {
				((StreamHolder) payload).streams.valueAt(index).release();
			}
			return;
		}
		case 3: {
			return;
		}
		case 4: {
			// The string goes to loadData as page content, not as an address. Kind 16 is the case
			// that loads a URL.
			HtmlAdView view = (HtmlAdView) target;
			String str = (String) payload;
			view.webView.loadData(str, "text/html", "UTF-8");
			return;
		}
		case 5: {
			ReportCollector reporter = (ReportCollector) target;
			Bitmap bitmap = (Bitmap) payload;
			Objects.requireNonNull(reporter);
			ByteBlockOutput output = new ByteBlockOutput(128);
			// PNG is lossless, so the quality argument 0 does not change the output. Encoding
			// happens before reporter.lock is taken, so the lock is not held while compressing.
			bitmap.compress(Bitmap.CompressFormat.PNG, 0, output);
			// Under the lock, this builds an ImageEntry from the PNG bytes with the png and
			// captured marks, then appends it to the shared report builder.
			synchronized (reporter.lock) {
				MessageBuilder reportBuilder = reporter.reportBuilder;
				MessageBuilder imageBuilder = ImageEntry.newBuilder();
				ByteBlock data = output.toByteBlock();
				// Each mutation is preceded by this check. A builder flagged as built calls
				// copyOnWrite and clears the flag before its instance is changed.
				if (imageBuilder.isBuilt) {
					imageBuilder.copyOnWrite();
					imageBuilder.isBuilt = false;
				}
				ImageEntry.setData((ImageEntry) imageBuilder.instance, data);
				if (imageBuilder.isBuilt) {
					imageBuilder.copyOnWrite();
					imageBuilder.isBuilt = false;
				}
				ImageEntry.markPng((ImageEntry) imageBuilder.instance);
				if (imageBuilder.isBuilt) {
					imageBuilder.copyOnWrite();
					imageBuilder.isBuilt = false;
				}
				ImageEntry.markCaptured((ImageEntry) imageBuilder.instance);
				// The image is finished before the report builder is touched, so the report only
				// ever receives a complete entry.
				ImageEntry image = (ImageEntry) imageBuilder.build();
				if (reportBuilder.isBuilt) {
					reportBuilder.copyOnWrite();
					reportBuilder.isBuilt = false;
				}
				ReportMessage.addImage((ReportMessage) reportBuilder.instance, image);
			}
			return;
		}
		case 6: {
			// payload holds the view and target the player, the reverse of the constructor's
			// argument order.
			MediaPlayerView view = (MediaPlayerView) payload;
			MediaPlayer mediaPlayer = (MediaPlayer) target;
			// Metadata is gathered only with the flag on, a listener set and a non-null player.
			// The callback below runs in every case.
			if (FlagStore.instance.reader.get(Flags.mediaMetadataEvents).booleanValue() && view.eventListener != null && mediaPlayer != null) {
				MediaPlayer.TrackInfo[] trackInfo = mediaPlayer.getTrackInfo();
				if (trackInfo != null) {
					HashMap hashMap = new HashMap();
					// When there are several tracks of one type, a later track overwrites the same
					// keys, so the last one's values end up in the map.
					for (MediaPlayer.TrackInfo track : trackInfo) {
						if (track != null) {
							MediaFormat mediaFormat = null;
							// Track types follow MediaPlayer.TrackInfo: 1 is video and 2 is audio.
							// Type 0 and any other type add nothing.
							switch (track.getTrackType()) {
							case 0:
								break;
							case 1:
								mediaFormat = track.getFormat();
								if (mediaFormat != null) {
									if (mediaFormat.containsKey("frame-rate")) {
										// frame-rate can be stored as a float or an int. getFloat
										// throws ClassCastException for an int, so the int is read
										// instead. For example, an int 30 gives "30" and a float
										// 29.97 gives "29.97".
										try {
											hashMap.put("frameRate", String.valueOf(mediaFormat.getFloat("frame-rate")));
										} catch (ClassCastException unused) {
											hashMap.put("frameRate", String.valueOf(mediaFormat.getInteger("frame-rate")));
										}
									}
									if (mediaFormat.containsKey("bitrate")) {
										// The bitrate is also kept on the view, so a later video
										// track that has a bitrate replaces it.
										Integer bitRate = Integer.valueOf(mediaFormat.getInteger("bitrate"));
										view.bitRate = bitRate;
										hashMap.put("bitRate", String.valueOf(bitRate));
									}
									if (mediaFormat.containsKey("width") && mediaFormat.containsKey("height")) {
										// For example, width 1920 and height 1080 give
										// "1920x1080".
										hashMap.put("resolution", mediaFormat.getInteger("width") + "x" + mediaFormat.getInteger("height"));
									}
									if (mediaFormat.containsKey("mime")) {
										hashMap.put("videoMime", mediaFormat.getString("mime"));
									}
									// codecs-string is read only on API 30 and up. On older
									// versions the codec key is left out.
									if (Build.VERSION.SDK_INT >= 30 && mediaFormat.containsKey("codecs-string")) {
										hashMap.put("videoCodec", mediaFormat.getString("codecs-string"));
									}
								}
								break;
							case 2:
								mediaFormat = track.getFormat();
								if (mediaFormat != null) {
									if (mediaFormat.containsKey("mime")) {
										hashMap.put("audioMime", mediaFormat.getString("mime"));
									}
									if (Build.VERSION.SDK_INT >= 30 && mediaFormat.containsKey("codecs-string")) {
										hashMap.put("audioCodec", mediaFormat.getString("codecs-string"));
									}
								}
								break;
							default:
								break;
							}
						}
					}
					// An empty map sends no event, for example when every track is of type 0.
					if (!hashMap.isEmpty()) {
						view.eventListener.sendEvent("onMetadataEvent", hashMap);
					}
				}
			}
			// A non-null callback is cast to MetadataCallback, so any other PlayerCallback
			// implementation throws ClassCastException here.
			PlayerCallback callback = view.callback;
			if (callback != null) {
				((MetadataCallback) callback).onMetadataRead();
			}
			return;
		}
		case 7: {
			VideoController controller = (VideoController) target;
			Map map = (Map) payload;
			controller.commandSink.send("pubVideoCmd", map);
			return;
		}
		case 8: {
			((AdWebView) target).sendMessage("AFMA_updateActiveView", (JSONObject) payload);
			return;
		}
		case 9: {
			// The payload goes to a single subscriber. Any Throwable it raises is reported and
			// logged rather than thrown out of run().
			EventSubscriber subscriber = (EventSubscriber) target;
			try {
				subscriber.onEvent(payload);
				return;
			} catch (Throwable th) {
				runtime.AdsRuntime.instance.errorReporter.report(th, "EventEmitter.notify");
				common.AdLog.error("Event emitter exception.", th);
				return;
			}
		}
		case 10: {
			((SignalHandler) target).handle((Signal) payload);
			return;
		}
		case 11: {
			// Only whether the ViewGroup is present is used, as hasView. Template types 1 and 2
			// report their own number, and type 6 reports "2" then "1". Any other type, or absent
			// content, reports nothing.
			TemplateTracker tracker = (TemplateTracker) target;
			boolean hasView = false;
			if (payload != null) {
				hasView = true;
			}
			if (tracker.ad.getContent() != null) {
				if (tracker.ad.getTemplateType() == 2 || tracker.ad.getTemplateType() == 1) {
					tracker.reporter.report(tracker.config.slotId, String.valueOf(tracker.ad.getTemplateType()), hasView);
					return;
				} else if (tracker.ad.getTemplateType() == 6) {
					tracker.reporter.report(tracker.config.slotId, "2", hasView);
					tracker.reporter.report(tracker.config.slotId, "1", hasView);
					return;
				}
			}
			return;
		}
		case 12: {
			// This task only schedules the request. The RequestTask runs later on the runner's
			// executor.
			AdRequestRunner runner = (AdRequestRunner) target;
			AdLoadRequest request = (AdLoadRequest) payload;
			runner.executor.execute(new loading.RequestTask(runner, request));
			return;
		}
		case 13: {
			VideoAdBinder binder = (VideoAdBinder) target;
			AdWebView adWebView = (AdWebView) payload;
			// A null binder throws here, before the web view is prepared.
			Objects.requireNonNull(binder);
			adWebView.prepare();
			VideoController controller = adWebView.getVideoController();
			VideoOptions options = binder.settings.videoOptions;
			// Options are applied only when both the binder's options and the view's controller
			// exist. Otherwise the view stays prepared with no options set.
			if (options != null && controller != null) {
				controller.setVideoOptions(options);
			}
			return;
		}
		case 14: {
			// Kinds 14 and 15 carry the same status type. Kind 14 goes to the request listener and
			// kind 15 to the display listener.
			AdEventRelay relay = (AdEventRelay) target;
			AdStatus status = (AdStatus) payload;
			relay.listeners.requestListener.onStatus(status);
			return;
		}
		case 15: {
			AdResultRelay relay = (AdResultRelay) target;
			AdStatus status = (AdStatus) payload;
			relay.listeners.displayListener.onStatus(status);
			return;
		}
		case 16: {
			((WebView) target).loadUrl((String) payload);
			return;
		}
		case 17: {
			Context context = (Context) target;
			tasks.TaskSource source = (tasks.TaskSource) payload;
			LogChannel channel = LogChannel.create(context, "GLAS", null);
			source.task.setResult(channel);
			return;
		}
		case 19: {
			AudioEventRelay relay = (AudioEventRelay) target;
			DecoderStats stats = (DecoderStats) payload;
			Objects.requireNonNull(relay);
			// waits for any writer still holding the stats lock
			synchronized (stats) {
			}
			// Taking the stats lock, even with an empty block, also makes writes made earlier
			// under that lock visible to this thread before the listener reads them.
			relay.listener.onDisabled(stats);
			return;
		}
		case 20: {
			((AudioEventRelay) target).listener.onDecoderReleased((String) payload);
			return;
		}
		case 21: {
			// Same as kind 19, but for the video relay's listener.
			VideoEventRelay relay = (VideoEventRelay) target;
			DecoderStats stats = (DecoderStats) payload;
			Objects.requireNonNull(relay);
			// waits for any writer still holding the stats lock
			synchronized (stats) {
			}
			relay.listener.onDisabled(stats);
			return;
		}
		case 18: {
			// Copies a finished future's outcome into result. A FailableFuture that reports a
			// failure fails the result at once, without calling getDone.
			SettableResult result = (SettableResult) payload;
			Throwable failure;
			Future future = (Future) target;
			if ((future instanceof FailableFuture) && (failure = ((FailableFuture) future).getFailure()) != null) {
				result.fail(failure);
				return;
			}
			Object obj;
			try {
				// getDone throws IllegalStateException if the future is not done. A cancelled
				// future throws CancellationException. Both are RuntimeExceptions, so both fail
				// the result below.
				obj = Futures.getDone(future);
			} catch (ExecutionException e) {
				// The cause is passed on, not the wrapping ExecutionException.
				failure = e.getCause();
				result.fail(failure);
				return;
			} catch (RuntimeException e) {
				failure = e;
				result.fail(failure);
				return;
			} catch (Error e) {
				failure = e;
				result.fail(failure);
				return;
			}
			result.complete(obj);
			return;
		}
		case 22: {
			((EngineBinder) payload).engine.ensureStarted();
			AppInfo appInfo = (AppInfo) target;
			MeasurementEngine engine = ((EngineBinder) payload).engine;
			engine.getScheduler().checkOnWorkerThread();
			engine.checkInitialized();
			com.google.android.gms.common.internal.Preconditions.checkNotEmpty(appInfo.appId);
			engine.handleAppLaunch(appInfo);
			return;
		}
		case 23: {
			DefaultParamsHandler handler = (DefaultParamsHandler) target;
			Bundle bundle = (Bundle) payload;
			// A null bundle clears every stored default by saving an empty Bundle. It also skips
			// the merge, the limit and the service call.
			if (bundle == null) {
				handler.host.getPrefs().defaultEventParams.set(new Bundle());
				return;
			}
			// Merging starts from the stored defaults, so keys absent from the new bundle keep
			// their values.
			Bundle params = handler.host.getPrefs().defaultEventParams.get();
			// Each key is merged into the stored set. Values other than String, Long and Double
			// are rejected with a warning. Reserved names are skipped. A null value
			// removes the key. Any other value is stored only if the "param" check with 100
			// passes.
			for (String key : bundle.keySet()) {
				Object value = bundle.get(key);
				// The type check comes first, so an unsupported value is rejected even when its
				// name is reserved.
				if (value != null && !(value instanceof String) && !(value instanceof Long) && !(value instanceof Double)) {
					// Error 27 is sent only when isReportable accepts the value. The warning is
					// logged either way.
					if (handler.host.getUtils().isReportable(value)) {
						handler.host.getUtils().reportError(handler.errorCallback, null, 27, null, null, 0);
					}
					handler.host.getLog().warning.logWithArgs("Invalid default event parameter type. Name, value", key, value);
				} else if (MeasurementUtils.isReservedName(key)) {
					handler.host.getLog().warning.logWithArg("Invalid default event parameter name. Name", key);
				} else if (value == null) {
					params.remove(key);
				} else {
					MeasurementUtils utils = handler.host.getUtils();
					Objects.requireNonNull(handler.host);
					if (utils.fitsLimit("param", key, 100, value)) {
						handler.host.getUtils().putValue(params, key, value);
					}
				}
			}
			// Trimming keeps the first limit keys in sorted order and drops the rest. For example,
			// with limit 2 and keys b, a, c, the sorted order is a, b, c, so c is removed and
			// error 26 is reported.
			int limit = handler.host.config.getMaxEventParams();
			if (params.size() > limit) {
				int i = 0;
				// The loop walks a TreeSet copy of the keys, so removing from params inside it
				// does not disturb the iteration.
				Iterator it = new TreeSet(params.keySet()).iterator();
				while (it.hasNext()) {
					String name = (String) it.next();
					i++;
					if (i > limit) {
						params.remove(name);
					}
				}
				handler.host.getUtils().reportError(handler.errorCallback, null, 26, null, null, 0);
				handler.host.getLog().warning.log("Too many default event parameters set. Discarding beyond event parameter limit");
			}
			// The trimmed set is saved first, then sent to the service as a ServiceCall along with
			// the app info.
			handler.host.getPrefs().defaultEventParams.set(params);
			ServiceClient client = handler.host.getServiceClient();
			client.checkOnWorkerThread();
			client.checkInitialized();
			AppInfo appInfo = client.getAppInfo(false);
			client.enqueue(new ServiceCall(client, appInfo, params));
			return;
		}
		case 24: {
			AppMeasurementDynamiteService appMeasurementDynamiteService = (AppMeasurementDynamiteService) payload;
			remote.RemoteCallback callback = (remote.RemoteCallback) target;
			// Queues a ServiceCall that carries the remote callback, using app info from the
			// host's service client.
			ServiceClient client = appMeasurementDynamiteService.host.getServiceClient();
			client.checkOnWorkerThread();
			client.checkInitialized();
			AppInfo appInfo = client.getAppInfo(false);
			client.enqueue(new ServiceCall(client, appInfo, callback));
			return;
		}
		case 25: {
			// Stores a config string in the reference and wakes one thread waiting on its monitor.
			// notify sits in finally, so a waiter is woken even if the lookup throws and the
			// reference is left unchanged.
			synchronized ((AtomicReference) target) {
				try {
					((AtomicReference) target).set(((DefaultParamsHandler) payload).host.config.getString(((DefaultParamsHandler) payload).host.getIdentity().getAppId(), ConfigKeys.REMOTE_SETTING));
				} finally {
					((AtomicReference) target).notify();
				}
			}
			return;
		}
		case 26: {
			ServiceClient client = (ServiceClient) payload;
			MeasurementService service = client.service;
			// Without a connected service, the app launch is logged as discarded and this task
			// ends.
			if (service == null) {
				client.host.getLog().error.log("Discarding data. Failed to send app launch");
				return;
			}
			// The store is cleared only after onAppLaunch succeeds. If that call throws
			// RemoteException, the store is kept and the error is only logged. A null appInfo
			// throws NullPointerException, which is not caught here.
			try {
				Objects.requireNonNull((AppInfo) target, "null reference");
				service.onAppLaunch((AppInfo) target);
				((ServiceClient) payload).host.getLocalStore().clear();
				((ServiceClient) payload).sendPending(service, null, (AppInfo) target);
				((ServiceClient) payload).refreshTimeout();
				return;
			} catch (RemoteException e5) {
				((ServiceClient) payload).host.getLog().error.logWithArg("Failed to send app launch to the service", e5);
				return;
			}
		}
		case 27: {
			onServiceConnected();
			return;
		}
		case 28: {
			notifyListener();
			return;
		}
		default: {
			runCallable((tasks.PendingTask) target, (Callable) payload);
			return;
		}
	}}
	
	@Override
	public String toString() {
		switch (kind) {
		case 18: {
			MoreObjects.ToStringHelper holder = MoreObjects.toStringHelper(DispatchTask.class.getSimpleName());
			SettableResult result = (SettableResult) payload;
			holder.addValue(result);
			return holder.toString();
		}
		default:
			return super.toString();
		}
	}
	
	public DispatchTask(WebView webView, String url) {
		this.kind = 16;
		this.target = webView;
		this.payload = url;
	}
	
	public DispatchTask(MediaSinkOwner owner, TrackFormat format) {
		this.kind = 1;
		this.target = format;
		this.payload = owner;
	}
	
	public DispatchTask(StreamHolder streamHolder, StreamOwner holder) {
		this.kind = 2;
		this.payload = streamHolder;
		this.target = holder;
	}
	
	public DispatchTask(ScriptHost host, String str) {
		this.kind = 3;
		this.payload = host;
		this.target = str;
	}
	
	public DispatchTask(HtmlAdView view, String str) {
		this.kind = 4;
		this.target = view;
		this.payload = str;
	}
	
	public DispatchTask(ReportCollector reporter, Bitmap bitmap) {
		this.kind = 5;
		this.target = reporter;
		this.payload = bitmap;
	}
	
	public DispatchTask(MediaPlayerView view, MediaPlayer player) {
		this.kind = 6;
		this.target = player;
		this.payload = view;
	}
	
	public DispatchTask(VideoController controller, Map map) {
		this.kind = 7;
		this.target = controller;
		this.payload = map;
	}
	
	public DispatchTask(AdWebView adWebView, JSONObject jSONObject) {
		this.kind = 8;
		this.target = adWebView;
		this.payload = jSONObject;
	}
	
	public DispatchTask(EventSubscriber subscriber, Object obj) {
		this.kind = 9;
		this.target = subscriber;
		this.payload = obj;
	}
	
	public DispatchTask(SignalHandler handler, Signal signal) {
		this.kind = 10;
		this.target = handler;
		this.payload = signal;
	}
	
	public DispatchTask(TemplateTracker tracker, ViewGroup viewGroup) {
		this.kind = 11;
		this.target = tracker;
		this.payload = viewGroup;
	}
	
	public DispatchTask(AdRequestRunner runner, AdLoadRequest request) {
		this.kind = 12;
		this.target = runner;
		this.payload = request;
	}
	
	public DispatchTask(VideoAdBinder binder, AdWebView adWebView) {
		this.kind = 13;
		this.target = binder;
		this.payload = adWebView;
	}
	
	public DispatchTask(AdEventRelay relay, AdStatus status) {
		this.kind = 14;
		this.target = relay;
		this.payload = status;
	}
	
	public DispatchTask(AdResultRelay relay, AdStatus status) {
		this.kind = 15;
		this.target = relay;
		this.payload = status;
	}
	
	public DispatchTask(AudioEventRelay relay, DecoderStats stats) {
		this.kind = 19;
		this.target = relay;
		this.payload = stats;
	}
	
	public DispatchTask(AudioEventRelay relay, String str) {
		this.kind = 20;
		this.target = relay;
		this.payload = str;
	}
	
	public DispatchTask(VideoEventRelay relay, DecoderStats stats) {
		this.kind = 21;
		this.target = relay;
		this.payload = stats;
	}
	
	/**
	 * Kind 18. By the time run() executes, the future must be done, or getDone fails the result.
	 */
	public DispatchTask(Future future, SettableResult result) {
		this.kind = 18;
		this.target = future;
		this.payload = result;
	}
	
	public DispatchTask(EngineBinder binder, AppInfo appInfo) {
		this.kind = 22;
		this.payload = binder;
		this.target = appInfo;
	}
	
	public DispatchTask(DefaultParamsHandler handler, Bundle bundle) {
		this.kind = 23;
		this.target = handler;
		this.payload = bundle;
	}
	
	public DispatchTask(AppMeasurementDynamiteService appMeasurementDynamiteService, remote.RemoteCallback callback) {
		this.kind = 24;
		this.payload = appMeasurementDynamiteService;
		this.target = callback;
	}
	
	/**
	 * Kind 25. run() wakes one thread that is waiting on atomicReference's monitor.
	 */
	public DispatchTask(DefaultParamsHandler handler, AtomicReference atomicReference) {
		this.kind = 25;
		this.payload = handler;
		this.target = atomicReference;
	}
	
	public DispatchTask(ServiceClient client, AppInfo appInfo) {
		this.kind = 26;
		this.payload = client;
		this.target = appInfo;
	}
	
	public DispatchTask(ServiceConnector connector, MeasurementService service) {
		this.kind = 27;
		this.payload = connector;
		this.target = service;
	}
	
	public DispatchTask(tasks.CompletionNotifier notifier, tasks.TaskHandle handle) {
		this.kind = 28;
		this.payload = notifier;
		this.target = handle;
	}
	
	/**
	 * Kind 29. run() has no case for it and handles it in the default branch, through runCallable.
	 */
	public DispatchTask(tasks.PendingTask task, Callable callable) {
		this.kind = 29;
		this.target = task;
		this.payload = callable;
	}
}
