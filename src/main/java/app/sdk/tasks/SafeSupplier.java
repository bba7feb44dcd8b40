/*
 * Wraps a NullaryFunction and, by kind, returns its result cast to Handler (kind 0) or cast to
 * List, substituting EmptyList.INSTANCE when the call throws SSLPeerUnverifiedException.
 */
package app.sdk.tasks;

import android.os.Handler;

import collections.EmptyList;

import functions.NullaryFunction;

import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

public final class SafeSupplier implements NullaryFunction {
	public final int kind;
	public final NullaryFunction source;

	public SafeSupplier(NullaryFunction source, int kind) {
		this.kind = kind;
		this.source = source;
	}

	@Override
	public final Object invoke() {
		switch (kind) {
			case 0:
				return (Handler) this.source.invoke();
			// Every kind other than 0 takes this path; a non-List result fails the cast rather
			// than falling back.
			default:
				NullaryFunction source = this.source;
				List list;
				try {
					// The call may throw SSLPeerUnverifiedException without declaring it.
					if (false) {
						throw (SSLPeerUnverifiedException) null;
					}
					list = (List) source.invoke();
				} catch (SSLPeerUnverifiedException e) {
					list = EmptyList.INSTANCE;
				}
				return list;
		}
	}
}
