/*
 * Bundles many unrelated roles into one class, each picked by the kind tag that its constructor
 * sets, with the two generic slots first and second holding that role's collaborators. Each method
 * casts first and second to the types its kind's constructor stored, so calling it on a holder of
 * another kind fails with a ClassCastException. The roles include pair-style value semantics, a
 * bitmap encoder that unwraps drawables, a command dispatch table, and a string resource lookup.
 * Others launch an in-app review dialog, encode Reed-Solomon data with cached generator
 * polynomials, read string flags through a process-wide content-provider cache, forward
 * measurement events, unregister a billing receiver, and handle the outcome of an upload.
 */
package app.review;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.os.SystemClock;

import app.analytics.EventCallback;
import app.analytics.LongPreference;
import app.analytics.NetworkCallback;
import app.analytics.NetworkMonitor;
import app.analytics.QueueDatabase;
import app.analytics.ServiceHost;
import app.analytics.ServiceWorker;
import app.analytics.Uploader;
import app.billing.BillingConnection;
import app.billing.BillingListener;
import app.billing.BillingOptions;
import app.billing.BillingReceiver;
import app.bitmappool.BitmapPool;
import app.bitmapresource.BitmapResource;
import app.collection.CompactMap;
import app.encode.Key;
import app.encode.Options;
import app.encode.ResourceEncoder;
import app.engine.EngineJob;
import app.engine.Resource;
import app.eval.Scope;
import app.measurement.CallNode;
import app.measurement.CommandCode;
import app.measurement.CommandHandler;
import app.measurement.ContentFlagCache;
import app.measurement.DefaultHandler;
import app.measurement.EvalNode;
import app.measurement.EventInterceptor;
import app.measurement.FlagObserver;
import app.measurement.FlagReader;
import app.measurement.FlagSupplier;
import app.measurement.GroupHandler;
import app.measurement.ScopeChecks;
import app.pairs.ValuePair;
import app.playbilling.BillingLogger;
import app.reedsolomon.GenericGF;
import app.reedsolomon.GenericGFPoly;
import app.review.InAppReviewManager;
import app.review.ReviewResultReceiver;
import app.tasks.PendingTask;
import app.tasks.TaskSource;
import app.timing.TimeSource;

import com.bumptech.glide.load.EncodeStrategy;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.measurement.internal.l_2;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.google.android.play.core.review.ReviewInfo;
import com.unity3d.ads.R;

import java.io.File;
import java.lang.ref.ReferenceQueue;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReference;

public class TaggedHolder<T> implements ResourceEncoder, FlagSupplier, NetworkCallback, EventCallback {

	/**
	 * Fixed by the constructor; hashCode, equals and toString switch on it. Only kind 0 gets
	 * pair-style behavior, and TaggedHolder(int) with 0 leaves both slots null.
	 */
	public final int kind;
	/**
	 * Role-dependent collaborator; its runtime type depends entirely on kind.
	 */
	public T first;
	/**
	 * Role-dependent collaborator; for some kinds it is derived in the constructor, such as a
	 * Handler, a list or a receiver.
	 */
	public T second;
	
	/**
	 * Kind 7: the flag reader and the flag name that readStringFlag looks up.
	 */
	public TaggedHolder(FlagReader taggedHolder, String str) {
		this.kind = 7;
		this.first = (T) taggedHolder;
		this.second = (T) str;
	}

	/**
	 * Kind 13: the Handler is bound to the main looper, so the ReviewResultReceiver built in
	 * launchReviewFlow uses a main-thread handler.
	 */
	public TaggedHolder(InAppReviewManager inAppReviewManager) {
		this.kind = 13;
		this.first = (T) inAppReviewManager;
		this.second = (T) new Handler(Looper.getMainLooper());
	}
	
	@Override
	public int hashCode() {
		switch (kind) {
			case 0:
				// XOR of both hashes with null counted as 0, so swapping first and second gives
				// the same hash.
				return (first == null ? 0 : first.hashCode()) ^ (second == null ? 0 : second.hashCode());
			default:
				return super.hashCode();
		}
	}
	
	@Override
	public boolean equals(Object o) {
		switch (kind) {
			case 0:
				// True only when o is a ValuePair and both of this holder's slots are null; o's
				// own values are not read here.
				if (o instanceof ValuePair) {
					Objects.requireNonNull((ValuePair) o);
					return first == null && second == null;
				}
				return false;
			default:
				return super.equals(o);
		}
	}
	
	@Override
	public String toString() {
		switch (kind) {
			case 0:
				// Example: first "a" and second null give "Pair{a null}".
				return "Pair{" + this.first + " " + this.second + "}";
			default:
				return super.toString();
		}
	}
	
	@Override
	public boolean encodeBitmap(Object data, File file, Options options) {
		// Kind 3: data must be a Resource whose get() is a BitmapDrawable. Its Bitmap is rewrapped
		// as a BitmapResource backed by the pool in first, then handed to the encoder in second.
		Resource bitmapResource = (Resource) data;
		return ((ResourceEncoder) second).encodeBitmap(new BitmapResource(((BitmapDrawable) bitmapResource.get()).getBitmap(), (BitmapPool) first), file, options);
	}
	
	public Map<Key, EngineJob<?>> getRequestMap(boolean isOnlyRetrieveFromCache) {
		// Kind 2: cache-only requests use the map in second and all others use the one in first,
		// keeping the two sets of jobs apart.
		return (Map<Key, EngineJob<?>>) (isOnlyRetrieveFromCache ? second : first);
	}

	@Override
	public EncodeStrategy getEncoder(Options options) {
		// Kind 3 delegates the strategy choice unchanged to the wrapped encoder.
		return ((ResourceEncoder) second).getEncoder(options);
	}
	
	/**
	 * Kinds without a case here, including 0, leave both slots null.
	 */
	public TaggedHolder(int kind) {
		this.kind = kind;
		switch (kind) {
			case 2:
				this.first = (T) new HashMap<>();
				this.second = (T) new HashMap<>();
				break;
			case 4:
				this.first = (T) new AtomicReference<>();
				this.second = (T) new CompactMap<>();
				break;
			case 6:
				this.first = (T) new HashMap<>();
				this.second = (T) new DefaultHandler(2);
				// Order matters: put replaces, so if two handlers share a command code the one
				// registered later wins.
				this.registerHandler(new GroupHandler(0));
				this.registerHandler(new DefaultHandler(0));
				this.registerHandler(new GroupHandler(1));
				this.registerHandler(new GroupHandler(2));
				this.registerHandler(new DefaultHandler(1));
				this.registerHandler(new GroupHandler(3));
				this.registerHandler(new GroupHandler(4));
				break;
			case 12:
				// Initial capacity 16, load factor 0.75 and concurrency level 10.
				this.first = (T) new ConcurrentHashMap<>(16, 0.75F, 10);
				this.second = (T) new ReferenceQueue<>();
				break;
			case 15:
				this.first = (T) new HashMap<>();
				this.second = null;
				break;
		}
	}
	
	/**
	 * Kind 3: used by encodeBitmap and getEncoder.
	 */
	public TaggedHolder(BitmapPool bitmapPool, ResourceEncoder encoder) {
		this.kind = 3;
		this.first = (T) bitmapPool;
		this.second = (T) encoder;
	}
	
	/**
	 * Kind 1: the receiver gets this holder so it can reach back to it; unregisterReceiver later
	 * reads the receiver's manager.second.
	 */
	public TaggedHolder(Context context, BillingListener callback, BillingOptions builder, BillingConnection connection) {
		this.kind = 1;
		this.first = (T) context;
		this.second = (T) new BillingReceiver(this, callback, builder, connection);
	}
	
	public TaggedHolder(Context context) {
		this.kind = 5;
		// Kind 5: the package name comes from a known resource id, so getStringResource searches
		// the package that owns that resource.
		Objects.requireNonNull(context, "null reference");
		Resources resources = context.getResources();
		this.first = (T) resources;
		this.second = (T) resources.getResourcePackageName(R.string.common_google_play_services_unknown_issue);
	}
	
	/**
	 * Kind 14: the generator cache is seeded with the constant polynomial 1 at index 0, so degree
	 * n is found at index n and each new degree builds on the previous one.
	 */
	public TaggedHolder(GenericGF field) {
		this.kind = 14;
		this.first = (T) field;
		List<GenericGFPoly> list = new ArrayList<>();
		this.second = (T) list;
		list.add(new GenericGFPoly(field, new int[]{1}));
	}
	
	/**
	 * Kind 9: first stays null.
	 */
	public TaggedHolder(ServiceWorker worker) {
		this.kind = 9;
		this.second = (T) worker;
	}
	
	/**
	 * Kind 10: onNetworkResponse reads the uploader from second and the string from first.
	 */
	public TaggedHolder(Uploader uploader, String str) {
		this.kind = 10;
		this.second = (T) uploader;
		this.first = (T) str;
	}
	
	/**
	 * Kind 11: dispatchEvent forwards to the interceptor in first and logs through the service in
	 * second.
	 */
	public TaggedHolder(AppMeasurementDynamiteService appMeasurementDynamiteService, EventInterceptor listener) {
		this.kind = 11;
		this.second = (T) appMeasurementDynamiteService;
		this.first = (T) listener;
	}
	
	/**
	 * Kind 8: the host is held in second and the string in first.
	 */
	public TaggedHolder(ServiceHost serviceHost, String str) {
		this.kind = 8;
		this.second = (T) serviceHost;
		this.first = (T) str;
	}
	
	public String getStringResource(String str) {
		// getIdentifier returns 0 when the package has no string with that name, which this method
		// reports as null.
		int identifier = ((Resources) this.first).getIdentifier(str, "string", (String) this.second);
		if (identifier == 0) {
			return null;
		} else {
			return ((Resources) this.first).getString(identifier);
		}
	}
	
	public PendingTask launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
		// Kind 13: starts the wrapper activity and returns a task that stays pending until the
		// receiver, running on the main-thread handler, completes its source.
		Intent intent = new Intent(activity, PlayCoreDialogWrapperActivity.class);
		intent.putExtra("confirmation_intent", reviewInfo.a());
		// Copies the caller's current system UI visibility flags into the intent for the dialog
		// activity.
		intent.putExtra("window_flags", activity.getWindow().getDecorView().getWindowSystemUiVisibility());
		TaskSource taskCompletionSource = new TaskSource();
		intent.putExtra("result_receiver", new ReviewResultReceiver((Handler) this.second, taskCompletionSource));
		activity.startActivity(intent);
		return (PendingTask) taskCompletionSource.task;
	}
	
	public EvalNode resolveHandler(Scope context, EvalNode handler) {
		// Kind 6: the scope is checked before anything else, and non-call nodes are returned
		// unchanged.
		ScopeChecks.check(context);
		if (handler instanceof CallNode) {
			CallNode dispatcher = (CallNode) handler;
			ArrayList args = dispatcher.args;
			String attr = dispatcher.name;
			// Looks up the call's name in the command map; for example, a name "12" registered by
			// some handler uses that handler, and an unregistered name falls back to the
			// DefaultHandler in second.
			return (((Map<String, CommandHandler>) this.first).containsKey(attr) ? ((Map<String, CommandHandler>) this.first).get(attr) : (DefaultHandler) this.second).evaluate(attr, context, args);
		} else {
			return handler;
		}
	}
	
	/**
	 * Keys each command code by its decimal string, so code 12 becomes "12"; a handler with
	 * several codes is stored under each of them.
	 */
	public void registerHandler(CommandHandler variable) {
		Iterator<CommandCode> iterator = variable.commands.iterator();
		while (iterator.hasNext()) {
			String leafName = Integer.valueOf(iterator.next().code).toString();
			((Map<String, CommandHandler>) this.first).put(leafName, variable);
		}
	}
	
	/**
	 * Kind 14: toEncode holds the data in its first length minus ecBytes slots, and the last
	 * ecBytes slots are overwritten with the parity. Example: length 10 with ecBytes 4 gives 6
	 * data symbols followed by 4 parity symbols.
	 */
	public void encodeReedSolomon(int[] toEncode, int ecBytes) {
		if (ecBytes == 0) {
			throw new IllegalArgumentException("No error correction bytes");
		} else {
			int dataBytes = toEncode.length - ecBytes;
			if (dataBytes <= 0) {
				throw new IllegalArgumentException("No data bytes provided");
			} else {
				GenericGFPoly generator = this.getGeneratorPoly(ecBytes);
				int[] infoCoefficients = new int[dataBytes];
				System.arraycopy(toEncode, 0, infoCoefficients, 0, dataBytes);
				// Multiplying by the monomial of degree ecBytes shifts the data up, leaving
				// ecBytes low-order places for the remainder.
				GenericGFPoly info = new GenericGFPoly((GenericGF) this.first, infoCoefficients).multiplyByMonomial(ecBytes, 1);

				// divide info by the generator; the remainder holds the error correction bytes
				if (!info.field.equals(generator.field)) {
					throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
				}
				if (generator.isZero()) {
					throw new IllegalArgumentException("Divide by 0");
				}
				GenericGFPoly quotient = info.field.zero;
				int denominatorLeadingTerm = generator.getCoefficient(generator.getDegree());
				GenericGF field = info.field;
				Objects.requireNonNull(field);
				if (denominatorLeadingTerm == 0) {
					throw new ArithmeticException();
				}
				// Inverse through the log and exp tables, a^-1 = exp[size - 1 - log a]; for
				// example, in a field of size 256 an element with log 3 has inverse exp[252].
				int inverseDenominatorLeadingTerm = field.expTable[field.size - field.logTable[denominatorLeadingTerm] - 1];
				GenericGFPoly remainder;
				GenericGFPoly term;
				// Polynomial long division: each step cancels the remainder's leading term, and
				// the loop stops once the remainder's degree drops below the generator's or the
				// remainder becomes zero.
				for (remainder = info; remainder.getDegree() >= generator.getDegree() && !remainder.isZero(); remainder = remainder.addOrSubtract(term)) {
					int degreeDifference = remainder.getDegree() - generator.getDegree();
					int scale = info.field.multiply(remainder.getCoefficient(remainder.getDegree()), inverseDenominatorLeadingTerm);
					term = generator.multiplyByMonomial(degreeDifference, scale);
					GenericGF termField = info.field;
					Objects.requireNonNull(termField);
					if (degreeDifference < 0) {
						throw new IllegalArgumentException();
					}
					GenericGFPoly iterationQuotient;
					if (scale == 0) {
						iterationQuotient = termField.zero;
					} else {
						int[] monomialCoefficients = new int[degreeDifference + 1];
						monomialCoefficients[0] = scale;
						iterationQuotient = new GenericGFPoly(termField, monomialCoefficients);
					}
					// The quotient is accumulated, but only the remainder is written back below.
					quotient = quotient.addOrSubtract(iterationQuotient);
				}

				int[] remainderCoefficients = (new GenericGFPoly[]{quotient, remainder})[1].coefficients;
				// The remainder can be shorter than ecBytes when its top coefficients are zero.
				// Example: with ecBytes 4 and three coefficients, one zero goes at dataBytes and
				// the three values follow it.
				int numZeroCoefficients = ecBytes - remainderCoefficients.length;
				int i = 0;

				while (i < numZeroCoefficients) {
					toEncode[dataBytes + i] = 0;
					++i;
				}

				System.arraycopy(remainderCoefficients, 0, toEncode, dataBytes + numZeroCoefficients, remainderCoefficients.length);
			}
		}
	}

	/**
	 * Extends the cached list by multiplying the previous generator by one two-term factor per
	 * degree, with coefficients 1 and exp[i - 1 + generatorBase]. Example: with only index 0
	 * cached, degree 2 builds indices 1 and 2, then returns index 2.
	 */
	public GenericGFPoly getGeneratorPoly(int degree) {
		if (degree >= ((List<GenericGFPoly>)this.second).size()) {
			GenericGFPoly lastGenerator = ((List<GenericGFPoly>)this.second).get(((List<GenericGFPoly>)this.second).size() - 1);
			int i = ((List<GenericGFPoly>)this.second).size();
			while (i <= degree) {
				GenericGF field = (GenericGF) this.first;
				GenericGFPoly factor = new GenericGFPoly(field, new int[]{1, field.expTable[i - 1 + field.generatorBase]});
				// multiply the last generator by the new factor
				if (!lastGenerator.field.equals(field)) {
					throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
				}
				GenericGFPoly nextGenerator;
				if (!lastGenerator.isZero() && !factor.isZero()) {
					int[] aCoefficients = lastGenerator.coefficients;
					int aLength = aCoefficients.length;
					int[] bCoefficients = factor.coefficients;
					int bLength = bCoefficients.length;
					int[] product = new int[aLength + bLength - 1];
					for (int j = 0; j < aLength; j++) {
						int aCoeff = aCoefficients[j];
						for (int k = 0; k < bLength; k++) {
							// Accumulates with XOR, which is addition in this characteristic-2
							// field.
							product[j + k] = lastGenerator.field.multiply(aCoeff, bCoefficients[k]) ^ product[j + k];
						}
					}
					nextGenerator = new GenericGFPoly(lastGenerator.field, product);
				} else {
					// A zero operand makes the product the field's zero polynomial.
					nextGenerator = lastGenerator.field.zero;
				}
				((List<GenericGFPoly>)this.second).add(nextGenerator);
				lastGenerator = nextGenerator;
				++i;
			}
		}
		return ((List<GenericGFPoly>)this.second).get(degree);
	}
	
	@Override
	public Object readStringFlag() {
		FlagReader taggedHolder = (FlagReader) this.first;
		String str = (String) this.second;
		ContentResolver contentResolver = taggedHolder.context.getContentResolver();
		Uri contentUri = ContentFlagCache.contentUri;
		Object version;
		String result;
		synchronized (ContentFlagCache.class) {
			// set up the cache on first use, drop it after the observer flagged a change
			if (ContentFlagCache.stringCache == null) {
				ContentFlagCache.invalidated.set(false);
				ContentFlagCache.stringCache = new HashMap<>();
				ContentFlagCache.version = new Object();
				// The observer is registered once, when the cache is first created, with
				// descendant notifications enabled.
				contentResolver.registerContentObserver(ContentFlagCache.contentUri, true, new FlagObserver(0));
			} else if (ContentFlagCache.invalidated.getAndSet(false)) {
				ContentFlagCache.stringCache.clear();
				ContentFlagCache.booleanCache.clear();
				ContentFlagCache.intCache.clear();
				ContentFlagCache.longCache.clear();
				ContentFlagCache.floatCache.clear();
				// A fresh version object separates results captured before the reset from those
				// captured after it.
				ContentFlagCache.version = new Object();
			}
			version = ContentFlagCache.version;
			boolean containsKey = ContentFlagCache.stringCache.containsKey(str);
			result = null;
			// A key cached with null means an earlier lookup found nothing, so null is returned
			// without another query.
			if (containsKey) {
				String cached = (String) ContentFlagCache.stringCache.get(str);
				if (cached != null) {
					result = cached;
				}
				return result;
			}
			int length = ContentFlagCache.prefixes.length;
		}
		// The flag name is passed as the selection argument; a null cursor returns null and caches
		// nothing.
		Cursor cursor = contentResolver.query(ContentFlagCache.contentUri, null, null, new String[]{str}, null);
		if (cursor != null) {
			try {
				if (!cursor.moveToFirst()) {
					ContentFlagCache.cacheResult(version, str, null);
				} else {
					// The value is read from column 1 of the first row; an empty cursor is cached
					// as null.
					String string = cursor.getString(1);
					if (string != null && string.equals(null)) {
						string = null;
					}
					ContentFlagCache.cacheResult(version, str, string);
					if (string != null) {
						result = string;
					}
				}
			} finally {
				cursor.close();
			}
		}
		return result;
	}
	
	/**
	 * Kind 11: a RemoteException from the interceptor is logged as a warning when the service
	 * implementation exists, and dropped when it does not.
	 */
	public void dispatchEvent(String str, String str1, Bundle bundle, long j) {
		try {
			((EventInterceptor) this.first).interceptEvent(str, str1, bundle, j);
			return;
		} catch (RemoteException e) {
			l_2 serviceImpl = ((AppMeasurementDynamiteService) this.second).a;
			if (serviceImpl == null) {
				return;
			}
			serviceImpl.d().warning.logValue("Event interceptor threw exception", e);
			return;
		}
	}
	
	/**
	 * Kind 1: unregisters only while the flag is set, then clears it, so a second call only logs a
	 * warning.
	 */
	public void unregisterReceiver() {
		BillingReceiver bbw = (BillingReceiver) this.second;
		Context context = (Context) this.first;
		if (bbw.registered) {
			context.unregisterReceiver((BillingReceiver) bbw.manager.second);
			bbw.registered = false;
			return;
		}
		BillingLogger.logWarn("BillingBroadcastManager", "Receiver is not registered.");
	}
	
	@Override
	public void onNetworkResponse(String url, int statusCode, Throwable error, byte[] body, Map headers) {
		Uploader uploader = (Uploader) this.second;
		String url2 = (String) this.first;
		// Must run on the worker thread after the uploader has started.
		uploader.scheduler().checkOnWorkerThread();
		uploader.checkStarted();
		try {
			if (body == null) {
				body = new byte[0];
			}

			// Takes the pending batch and clears the field; requireNonNull throws if no batch is
			// pending.
			List<Long> list = uploader.pendingUploadIds;
			Objects.requireNonNull(list, "null reference");
			uploader.pendingUploadIds = null;
			if ((statusCode == 200 || statusCode == 204) && error == null) {
				try {
					LongPreference successPref = uploader.state.lastUploadSuccessTime;
					Objects.requireNonNull((TimeSource) uploader.clock());
					successPref.set(System.currentTimeMillis());
					// A success resets the failure time to 0.
					uploader.state.lastUploadFailureTime.set(0L);
					uploader.reschedule();
					uploader.log().verbose.logValues("Successful upload. Got network response. code, size", statusCode, body.length);
					QueueDatabase dbManager = uploader.database;
					Uploader.ensureInitialized(dbManager);
					// Deletes all rows in one transaction; if the loop throws,
					// setTransactionSuccessful is skipped and endTransaction in the finally block
					// rolls back.
					dbManager.beginTransaction();

					try {
						Iterator<Long> iterator = list.iterator();

						while (iterator.hasNext()) {
							long id = iterator.next();

							try {
								QueueDatabase dbManager2 = uploader.database;
								Uploader.ensureInitialized(dbManager2);

								dbManager2.checkOnWorkerThread();
								dbManager2.checkInitialized();
								SQLiteDatabase db = dbManager2.getWritableDatabase();
								String id2 = String.valueOf(id);

								try {
									// Each delete must remove exactly one row, or it counts as a
									// database error.
									if (db.delete("queue", "rowid=?", new String[]{id2}) != 1) {
										throw new SQLiteException("Deleted fewer rows from queue than expected");
									}
								} catch (SQLiteException e2) {
									dbManager2.host.log().error.logValue("Failed to delete a bundle in a queue table", e2);
									throw e2;
								}
							} catch (SQLiteException e2) {
								List<Long> rowIds = uploader.skippableRowIds;
								// A failed delete is tolerated only for ids in skippableRowIds;
								// any other failure aborts the whole batch.
								if (rowIds == null || !rowIds.contains(id)) {
									throw e2;
								}
							}
						}

						QueueDatabase dbManager3 = uploader.database;
						Uploader.ensureInitialized(dbManager3);
						dbManager3.setTransactionSuccessful();
					} finally {
						QueueDatabase dbManager2 = uploader.database;
						Uploader.ensureInitialized(dbManager2);
						dbManager2.endTransaction();
					}

					uploader.skippableRowIds = null;
					NetworkMonitor networkMonitor = uploader.networkMonitor;
					Uploader.ensureInitialized(networkMonitor);
					// Uploads the next batch straight away when connected with more queued;
					// otherwise clears the scheduled time and reschedules.
					if (networkMonitor.isConnected() && uploader.hasMoreUploads()) {
						uploader.uploadNext();
					} else {
						uploader.scheduledUploadTime = -1L;
						uploader.reschedule();
					}

					uploader.uploadDisabledTime = 0L;
					return;
				} catch (SQLiteException e2) {
					uploader.log().error.logValue("Database error while trying to delete uploaded bundles", e2);
					Objects.requireNonNull((TimeSource) uploader.clock());
					// A database error records elapsed realtime as the disable time, and the batch
					// stays in the queue.
					uploader.uploadDisabledTime = SystemClock.elapsedRealtime();
					uploader.log().verbose.logValue("Disable upload, time", uploader.uploadDisabledTime);
					return;
				}
			}
			
			uploader.log().verbose.logValues("Network upload failed. Will retry later. code, error", statusCode, error);
			LongPreference failurePref = uploader.state.lastUploadFailureTime;
			Objects.requireNonNull((TimeSource) uploader.clock());
			failurePref.set(System.currentTimeMillis());

			// Status 503 or 429 also records the throttle time.
			if (statusCode == 503 || statusCode == 429) {
				LongPreference throttlePref = uploader.state.lastThrottledTime;
				Objects.requireNonNull((TimeSource) uploader.clock());
				throttlePref.set(System.currentTimeMillis());
			}

			QueueDatabase dbManager = uploader.database;
			Uploader.ensureInitialized(dbManager);
			// The batch's ids are marked failed so later attempts can pick them up.
			dbManager.markUploadsFailed(list);
			uploader.reschedule();
		} finally {
			// Runs on every path, including the early returns, so the uploading flag is always
			// cleared.
			uploader.uploading = false;
			uploader.onUploadFinished();
		}
	}
}
