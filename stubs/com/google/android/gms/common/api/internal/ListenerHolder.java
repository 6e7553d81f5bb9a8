// Stand-in for Play services' ListenerHolder: holds an app's listener for an API; its key names it.
package com.google.android.gms.common.api.internal;

public final class ListenerHolder<L> {
    private ListenerHolder() {
    }

    /** Names one listener of one listener type; equal keys name the same registration. */
    public static final class ListenerKey<L> {
        private final L listener;
        private final String listenerType;

        public ListenerKey(L listener, String listenerType) {
            this.listener = listener;
            this.listenerType = listenerType;
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof ListenerKey)) return false;
            ListenerKey<?> other = (ListenerKey<?>) o;
            return listener == other.listener && listenerType.equals(other.listenerType);
        }

        @Override
        public int hashCode() {
            return System.identityHashCode(listener) * 31 + listenerType.hashCode();
        }
    }
}
