/*
 * Runs one of eleven small jobs as a suspendable block, picked by caseId and applied to a single
 * target object stored at construction. A caller invokes it with a scope or unit value and a
 * completion; invoke asks create for a fresh task carrying the same target and case, then drives
 * that copy's invokeSuspend once with UnitValue.INSTANCE. The jobs clear a reference, run an
 * action, read an asset, file or URL into bytes, read the PayTask version, report a session error,
 * close a camera resource, clear screen flash, start a camera graph and set up its surfaces, or
 * stop a stopper.
 */
package app.sdk.tasks;

import android.content.res.AssetFileDescriptor;
import android.os.Trace;
import android.util.Log;

import androidx.camera.core.impl.DeferrableSurface;
import androidx.camera.core.impl.SessionOutputSurface;
import androidx.camera.core.impl.CameraGraphState;
import androidx.camera.core.impl.ValidatingBuilder;
import androidx.camera.core.impl.SessionConfig;
import androidx.camera.core.impl.ActionHolder;

import async.Builders;
import async.PendingResult;
import async.Work;

import base.UnitValue;

import buffer.BufferedByteSource;
import buffer.Deadline;
import buffer.StreamSource;

import call.HttpCall;

import camera.CameraResource;
import camera.CameraSetup;
import camera.FlashCaptureControl;
import camera.ResourceOwner;
import camera.SetupCompletionHandler;
import camera.SurfaceSetupManager;
import camera.SurfaceSetupTask;

import collections.CollectionUtils;

import com.alipay.sdk.app.PayTask;

import common.Action;
import common.RequestBuilder;

import config.GraphConfig;

import continuation.Completion;

import control.GraphController;
import control.Stopper;

import coroutine.SuspendBlock;

import diagnostics.Warnings;

import flash.FlashController;

import functions.BinaryFunction;

import graph.GraphListener;
import graph.GraphSession;

import handlers.CompletionAction;

import http.ClientBuilder;
import http.HttpClient;
import http.HttpReply;
import http.ReplyBody;
import http.UrlBuilder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import lists.Lists;

import logging.Logger;

import media.AssetSource;

import network.UrlSource;

import pay.PayHandler;

import pipe.GraphStateHolder;
import pipe.ObserverEntry;
import pipe.SessionConfigHolder;

import refs.ObjectRef;

import result.ResultChecks;

import state.GraphState;
import state.StreamHandle;

import surfaces.SurfaceReferences;

import text.Strings;

public final class ResumeTask extends SuspendBlock implements BinaryFunction {
	/**
	 * Selects the job in invoke, create and invokeSuspend; create keeps the value for 0 to 9, but
	 * any other value comes back as 10.
	 */
	public final int caseId;
	/**
	 * The object each job acts on, cast per case; create hands it unchanged to the copy it builds.
	 */
	public final Object target;

	public ResumeTask(Object obj, Completion completion, int i) {
		super(2, completion);
		this.caseId = i;
		this.target = obj;
	}

	/**
	 * Cases 2 to 5 return the copy's invokeSuspend result, a byte array or a version string; the
	 * others discard it and return UnitValue.INSTANCE. Case 0 casts its first argument to
	 * UnitValue, the rest to Scope, and create ignores that argument either way.
	 */
	@Override
	public final Object invoke(Object obj, Object obj2) {
		switch (this.caseId) {
			case 0:
				((ResumeTask) create((UnitValue) obj, (Completion) obj2)).invokeSuspend(UnitValue.INSTANCE);
				return UnitValue.INSTANCE;
			case 1:
				((ResumeTask) create((async.Scope) obj, (Completion) obj2)).invokeSuspend(UnitValue.INSTANCE);
				return UnitValue.INSTANCE;
			case 2:
				return ((ResumeTask) create((async.Scope) obj, (Completion) obj2)).invokeSuspend(UnitValue.INSTANCE);
			case 3:
				return ((ResumeTask) create((async.Scope) obj, (Completion) obj2)).invokeSuspend(UnitValue.INSTANCE);
			case 4:
				return ((ResumeTask) create((async.Scope) obj, (Completion) obj2)).invokeSuspend(UnitValue.INSTANCE);
			case 5:
				return ((ResumeTask) create((async.Scope) obj, (Completion) obj2)).invokeSuspend(UnitValue.INSTANCE);
			case 6:
				((ResumeTask) create((async.Scope) obj, (Completion) obj2)).invokeSuspend(UnitValue.INSTANCE);
				return UnitValue.INSTANCE;
			case 7:
				((ResumeTask) create((async.Scope) obj, (Completion) obj2)).invokeSuspend(UnitValue.INSTANCE);
				return UnitValue.INSTANCE;
			case 8:
				((ResumeTask) create((async.Scope) obj, (Completion) obj2)).invokeSuspend(UnitValue.INSTANCE);
				return UnitValue.INSTANCE;
			case 9:
				((ResumeTask) create((async.Scope) obj, (Completion) obj2)).invokeSuspend(UnitValue.INSTANCE);
				return UnitValue.INSTANCE;
			default:
				((ResumeTask) create((async.Scope) obj, (Completion) obj2)).invokeSuspend(UnitValue.INSTANCE);
				return UnitValue.INSTANCE;
		}
	}

	/**
	 * Only the completion and the stored target carry over; cases 7 and 9 use the second
	 * constructor, whose first two parameters are swapped.
	 */
	@Override
	public final Completion create(Object obj, Completion completion) {
		switch (this.caseId) {
			case 0:
				return new ResumeTask((ObjectRef) this.target, completion, 0);
			case 1:
				return new ResumeTask((ActionHolder) this.target, completion, 1);
			case 2:
				return new ResumeTask((AssetSource) this.target, completion, 2);
			case 3:
				return new ResumeTask((io.flutter.plugin.editing.MouseCursorPlugin) this.target, completion, 3);
			case 4:
				return new ResumeTask((UrlSource) this.target, completion, 4);
			case 5:
				return new ResumeTask((PayHandler) this.target, completion, 5);
			case 6:
				return new ResumeTask((SessionConfig) this.target, completion, 6);
			case 7:
				return new ResumeTask(completion, (ResourceOwner) this.target, 7);
			case 8:
				return new ResumeTask((FlashCaptureControl) this.target, completion, 8);
			case 9:
				return new ResumeTask(completion, (CameraSetup) this.target, 9);
			default:
				return new ResumeTask((Stopper) this.target, completion, 10);
		}
	}

	/**
	 * Every case first passes the incoming value to throwIfFailure, so a failed prior result is
	 * thrown before any work; the value is not used otherwise.
	 */
	@Override
	public final Object invokeSuspend(Object obj) {
		try {
			switch (this.caseId) {
				case 0:
					ResultChecks.throwIfFailure(obj);
					((ObjectRef) this.target).value = null;
					return UnitValue.INSTANCE;
				case 1:
					ResultChecks.throwIfFailure(obj);
					((Action) ((ActionHolder) this.target).action).run();
					return UnitValue.INSTANCE;
				case 2: {
					ResultChecks.throwIfFailure(obj);
					// Reads the whole asset; I/O failures give an empty array.
					BufferedByteSource source = null;
					byte[] bytes;
					try {
						AssetFileDescriptor descriptor = (AssetFileDescriptor) ((AssetSource) this.target).descriptor;
						FileInputStream stream = descriptor.createInputStream();
						StreamSource streamSource = new StreamSource(stream, new Deadline());
						source = new BufferedByteSource(streamSource);
						bytes = source.readAll();
					} catch (FileNotFoundException e) {
						bytes = new byte[0];
					} catch (IOException e) {
						bytes = new byte[0];
					} catch (Throwable e) {
						if (source != null) {
							source.close();
						}
						throw e;
					}
					if (source != null) {
						source.close();
					}
					return bytes;
				}
				case 3: {
					ResultChecks.throwIfFailure(obj);
					// Reads the whole file; I/O failures give an empty array.
					BufferedByteSource source = null;
					byte[] bytes;
					try {
						// Same read-and-close steps as case 2, but the bytes come from a File
						// taken from the target.
						StreamSource fileSource = com.google.common.util.concurrent.FileSources.source((File) ((io.flutter.plugin.editing.MouseCursorPlugin) this.target).c);
						source = new BufferedByteSource(fileSource);
						bytes = source.readAll();
					} catch (FileNotFoundException e) {
						bytes = new byte[0];
					} catch (IOException e) {
						bytes = new byte[0];
					} catch (Throwable e) {
						if (source != null) {
							source.close();
						}
						throw e;
					}
					if (source != null) {
						source.close();
					}
					return bytes;
				}
				case 4: {
					ResultChecks.throwIfFailure(obj);
					ClientBuilder clientBuilder = new ClientBuilder();
					HttpClient client = new HttpClient(clientBuilder);
					RequestBuilder requestBuilder = new RequestBuilder(3);
					String str = ((UrlSource) this.target).url;
					// WebSocket schemes are fetched over plain HTTP(S).
					String concat = Strings.startsWith(str, "ws:", true) ? "http:".concat(str.substring(3)) : Strings.startsWith(str, "wss:", true) ? "https:".concat(str.substring(4)) : str;
					UrlBuilder urlBuilder = new UrlBuilder();
					urlBuilder.parse(null, concat);
					requestBuilder.url = urlBuilder.build();
					requestBuilder.method("GET");
					androidx.camera.core.impl.m_2 request = new androidx.camera.core.impl.m_2(requestBuilder);
					byte[] bytes;
					try {
						// The calls below may throw IOException without declaring it.
						if (false) {
							throw (IOException) null;
						}
						HttpReply reply = new HttpCall(client, request).execute();
						ReplyBody body = reply.body;
						// An unsuccessful reply, or one without a body, gives an empty array
						// instead of an exception.
						bytes = reply.successful && body != null ? body.bytes() : new byte[0];
					} catch (IOException e) {
						// The log names the URL as stored, before any ws-to-http rewrite.
						Log.w("Fluwx", "reading file from " + str + " failed");
						bytes = new byte[0];
					}
					return bytes;
				}
				case 5: {
					ResultChecks.throwIfFailure(obj);
					String version = new PayTask(((PayHandler) this.target).activity).getVersion();
					// A null version becomes an empty string, so this case always returns a
					// non-null String.
					return version == null ? "" : version;
				}
				case 6: {
					ResultChecks.throwIfFailure(obj);
					SessionConfig sessionConfig = (SessionConfig) this.target;
					// A null config, or one without an error listener, is skipped; the listener
					// receives the config itself.
					if (sessionConfig != null) {
						androidx.camera.core.impl.SessionConfigErrorListener callback = sessionConfig.errorListener;
						if (callback != null) {
							callback.onError(sessionConfig);
						}
					}
					return UnitValue.INSTANCE;
				}
				case 7: {
					ResultChecks.throwIfFailure(obj);
					CameraResource resource = ((ResourceOwner) this.target).resource;
					if (resource != null) {
						resource.close();
					}
					return UnitValue.INSTANCE;
				}
				case 8: {
					ResultChecks.throwIfFailure(obj);
					FlashController screenFlash = ((FlashCaptureControl) this.target).screenFlash;
					if (screenFlash != null) {
						screenFlash.clear();
					}
					// The debug line is written whether or not a flash was present to clear.
					if (Logger.isDebugEnabled("CXCP")) {
						Log.d("CXCP", "screenFlashPostCapture: ScreenFlash.clear() invoked");
					}
					return UnitValue.INSTANCE;
				}
				case 9:
					ResultChecks.throwIfFailure(obj);
					// If the camera was closed first, all graph and surface setup is skipped and
					// the case still returns UnitValue.INSTANCE.
					if (((CameraSetup) this.target).closed.isSet()) {
						if (Logger.isDebugEnabled("CXCP")) {
							Log.d("CXCP", "UseCaseCamera is closed before starting the CameraGraph, skipping setup.");
						}
					} else {
						// createGraph is called three times here: this first result is the graph
						// started below, the second is stored in current.graph, and the third
						// becomes the state holder's graph.
						GraphSession graph = ((CameraSetup) this.target).graphConfig.createGraph();
						GraphConfig graphConfig = ((CameraSetup) this.target).graphConfig;
						graphConfig.current.graph = graphConfig.createGraph();
						GraphStateHolder stateHolder = graphConfig.stateHolder;
						GraphSession updatedGraph = graphConfig.createGraph();
						// Under the holder's lock, any state other than CLOSED is passed through
						// CLOSING and then CLOSED via setState before the new graph is recorded;
						// the state ends at CLOSED either way.
						synchronized (stateHolder.lock) {
							if (Logger.isDebugEnabled("CXCP")) {
								Log.d("CXCP", "Camera graph updated from " + stateHolder.graph + " to " + updatedGraph);
							}
							CameraGraphState previousState = stateHolder.state;
							CameraGraphState closedState = CameraGraphState.CLOSED;
							if (previousState != closedState) {
								stateHolder.setState(CameraGraphState.CLOSING, null);
								stateHolder.setState(closedState, null);
							}
							stateHolder.graph = updatedGraph;
							stateHolder.state = closedState;
						}
						// A graph already closed is not started: a warning is reported and
						// invokeSuspend returns null instead of UnitValue.INSTANCE, skipping
						// surface setup.
						if (graph.closed.isSet()) {
							Warnings.report(graph, " after calling close()", "Cannot start ");
							return null;
						}
						// The trace section spans the STARTING notifications and the controller
						// start; Trace requires its endSection on this same thread.
						Trace.beginSection(graph + "#start");
						Log.i("CXCP", "Starting " + graph);
						GraphListener listener = graph.listener;
						Log.d("CXCP", listener + " onGraphStarting");
						// The listener's state flow becomes STARTING before each observer is told,
						// in list order, with its entry id.
						listener.stateFlow.update(GraphState.STARTING);
						for (ObserverEntry entry : (List<ObserverEntry>) listener.observers) {
							entry.observer.onStateChanged(entry.id(), GraphState.STARTING);
						}
						GraphController controller = graph.controller;
						synchronized (controller.lock) {
							controller.start();
						}
						Trace.endSection();
						// This streams map is what SurfaceSetupTask receives below.
						Map map = (Map) ((CameraSetup) this.target).graphConfig.streams.getValue();
						CameraSetup setup = (CameraSetup) this.target;
						SessionConfigHolder sessionHolder = (SessionConfigHolder) setup.sessionHolder.getValue();
						// The session config is used only when its validation builder reports
						// valid; otherwise it is treated as absent.
						SessionConfig sessionConfig = ((ValidatingBuilder) sessionHolder.validation.getValue()).isValid() ? (SessionConfig) sessionHolder.sessionConfig.getValue() : null;
						if (sessionConfig != null) {
							List list = Collections.unmodifiableList(sessionConfig.repeatingCaptureConfig.surfaces);
							Iterable surfaces = sessionConfig.getSurfaces();
							Iterator iterator = surfaces.iterator();
							// First surface that is not in the list.
							Object next;
							// Example: surfaces [A, B, C] with a repeating list of [A] end with B;
							// if every surface is in the list, next ends as null.
							do {
								if (!iterator.hasNext()) {
									next = null;
									break;
								}
								next = iterator.next();
							} while (list.contains((SessionOutputSurface) next));
							SessionOutputSurface surface = (SessionOutputSurface) next;
							if (surface != null) {
								StreamHandle stream = (StreamHandle) CollectionUtils.firstOrNull(setup.graphConfig.streamsFor(Lists.singleton(surface)));
							}
						}
						if (Logger.isDebugEnabled("CXCP")) {
							Log.d("CXCP", "Setting up Surfaces with UseCaseSurfaceManager");
						}
						// Validity is checked again here; an invalid configuration only logs an
						// error and sets up no surfaces.
						if (((ValidatingBuilder) ((SessionConfigHolder) ((CameraSetup) this.target).sessionHolder.getValue()).validation.getValue()).isValid()) {
							SurfaceSetupManager surfaceManager = (SurfaceSetupManager) ((CameraSetup) this.target).surfaceManager.getValue();
							SessionConfigHolder configHolder = (SessionConfigHolder) ((CameraSetup) this.target).sessionHolder.getValue();
							Work setupWork;
							// These checks run under the manager's lock, so a second setup, a
							// setup after stop, or one with work already pending throws
							// IllegalStateException instead of starting.
							synchronized (surfaceManager.lock) {
								if (surfaceManager.setupJob != null) {
									throw new IllegalStateException("Surfaces should only be set up once!");
								}
								if (surfaceManager.stopJob != null) {
									throw new IllegalStateException("Surfaces being setup after stopped!");
								}
								if (surfaceManager.pendingWork != null) {
									throw new IllegalStateException("Check failed.");
								}
								Object deferrableSurfaces = configHolder.deferrableSurfaces.getValue();
								List surfaceList = (List) deferrableSurfaces;
								setupSurfaces: {
									try {
										// References to all deferrable surfaces are taken before
										// the async setup starts.
										SurfaceReferences.incrementAll(surfaceList);
									} catch (DeferrableSurface.SurfaceClosedException e) {
										if (Logger.isWarnEnabled()) {
											Log.w("CXCP", "Failed to increment DeferrableSurfaces: Surfaces closed");
										}
										Builders.launch(surfaceManager.threads.scope, null, new BridgeTask(configHolder, e, null, 12), 3);
										setupWork = Builders.completedWith(Boolean.FALSE);
										break setupSurfaces;
									}
									// The job is recorded as setupJob only after it has started
									// and has its completion action, all still inside the lock.
									PendingResult pending = Builders.startAsync(surfaceManager.threads.scope, null,
											new SurfaceSetupTask(configHolder, surfaceManager, surfaceList, map, graph, null), 3);
									setupWork = pending;
									setupWork.onCompletion(new CompletionAction(12, surfaceList));
									surfaceManager.setupJob = pending;
								}
							}
							// Attached outside the lock to the failed and the started setup alike,
							// so SetupCompletionHandler sees every outcome.
							setupWork.onCompletion(SetupCompletionHandler.INSTANCE);
						} else if (Logger.isErrorEnabled()) {
							Log.e("CXCP", "Unable to create capture session due to conflicting configurations");
						}
					}
					return UnitValue.INSTANCE;
				default:
					ResultChecks.throwIfFailure(obj);
					((Stopper) this.target).stop(true);
					return UnitValue.INSTANCE;
			}
		} catch (Throwable thrown) {
			// Everything thrown by a case, including a failure rethrown by throwIfFailure, leaves
			// here with its original type.
			throw rethrowUnchecked(thrown);
		}
	}

	/**
	 * Stores the same state as the first constructor; create uses this parameter order for cases 7
	 * and 9.
	 */
	public ResumeTask(Completion completion, Object obj, int i) {
		super(2, completion);
		this.caseId = i;
		this.target = obj;
	}

	// Rethrows any throwable without declaring it.
	private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
		// T is erased, so the cast never fails and the original exception object is thrown; the
		// RuntimeException return type only lets callers write throw before the call.
		throw (T) thrown;
	}
}
