/*
 * Collects the scopes, dispatchers and an executor handed in at construction, and wraps two
 * suppliers for deferred use: the handler supplier inside a SafeSupplier of kind 0 and the thread
 * supplier inside a FactorySupplier. getHandler reads the handler through its LazyValue, and
 * runBlockingOrNull blocks on the primary dispatcher, turning thread interruption into a null
 * result.
 */
package app.sdk.tasks;

import android.os.Handler;
import android.util.Log;

import java.util.concurrent.Executor;

import app.tasks.ThreadSupplier;

import async.Builders;
import async.Dispatcher;
import async.Scope;

import base.LazyValue;

import functions.NullaryFunction;
import functions.UnaryFunction;

public final class ExecutorHub {
	public final LazyValue handlerHolder;
	public final Scope primaryScope;
	public final Scope secondaryScope;
	public final Executor executor;
	public final Dispatcher primaryFlow;
	public final Dispatcher secondaryFlow;
	public final Dispatcher tertiaryFlow;
	public final LazyValue lazyFactory;

	public ExecutorHub(Scope primaryScope, Scope secondaryScope,
					   Executor primaryExecutor, Dispatcher primaryFlow,
					   Executor secondaryExecutor, Dispatcher secondaryFlow,
					   Executor tertiaryExecutor, Dispatcher tertiaryFlow,
					   NullaryFunction handlerSupplier, ThreadSupplier threadSupplier) {
		this.primaryScope = primaryScope;
		this.secondaryScope = secondaryScope;
		this.primaryFlow = primaryFlow;
		this.secondaryFlow = secondaryFlow;
		this.executor = tertiaryExecutor;
		this.tertiaryFlow = tertiaryFlow;
		// Kind 0 makes SafeSupplier cast the supplier's result to Handler, so a supplier that
		// yields anything else fails with ClassCastException when SafeSupplier is invoked.
		this.handlerHolder = new LazyValue(new SafeSupplier(handlerSupplier, 0));
		this.lazyFactory = new LazyValue(new FactorySupplier(0, threadSupplier));
	}

	public final Handler getHandler() {
		return (Handler) handlerHolder.getValue();
	}

	/**
	 * Runs the block, wrapped in a TimeoutBlock with durationMs, on primaryFlow and waits for its
	 * result; if the waiting thread is interrupted, the exception is logged at info level and null
	 * is returned.
	 */
	public final Object runBlockingOrNull(long durationMs, UnaryFunction block) {
		try {
			// The call may throw InterruptedException without declaring it.
			if (false) {
				throw (InterruptedException) null;
			}
			return Builders.runBlocking(primaryFlow, new TimeoutBlock(this, block, durationMs, null));
		} catch (InterruptedException e) {
			Log.i("CXCP", "runBlockingCheckedOrNull cancelled by thread interruption", e);
			return null;
		}
	}
}
