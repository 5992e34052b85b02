package in.srain.cube.views.ptr;

import in.srain.cube.views.ptr.indicator.PtrIndicator;

/**
 * Chain of handlers. Each node holds at most one handler and a link to the next node, and every
 * call is passed to each handler in insertion order.
 */
class l implements PtrUIHandler {
    private PtrUIHandler a;
    private l b;

    private l() {
    }

    // Appends the handler to the end of the chain unless it is already in it.
    public static void a(l chain, PtrUIHandler handler) {
        // A null handler or a null chain is ignored. An empty head node takes the handler in place
        // instead of growing the chain.
        if (handler != null) {
            if (chain == null) {
                return;
            }
            if (chain.a != null) {
                l current = chain;
                while (true) {
                    // Duplicates are found by identity, so the same handler is never added twice.
                    if (!current.a(handler)) {
                        if (current.b == null) {
                            l header = new l();
                            header.a = handler;
                            current.b = header;
                            return;
                        }
                        current = current.b;
                    } else {
                        return;
                    }
                }
            } else {
                chain.a = handler;
            }
        }
    }

    private boolean a(PtrUIHandler handler) {
        return this.a != null && this.a == handler;
    }

    private PtrUIHandler c() {
        return a;
    }

    /**
     * Starts an empty chain; the head node exists even when it holds no handler.
     */
    public static l b() {
        return new l();
    }

    public boolean a() {
        return a != null;
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        l current = this;
        // The do-while always visits the head, even when it is empty, and skips nodes with no
        // handler.
        do {
            PtrUIHandler handler = current.c();
            if (handler != null) {
                handler.onUIReset(frame);
            }
            current = current.b;
        } while (current != null);
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isInTouching, byte status, PtrIndicator ptrIndicator) {
        l current = this;
        do {
            PtrUIHandler handler = current.c();
            if (handler != null) {
                handler.onUIPositionChange(frame, isInTouching, status, ptrIndicator);
            }
            current = current.b;
        } while (current != null);
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        l current = this;
        // Only this callback checks that the head holds a handler before dispatching.
        if (a()) {
            do {
                PtrUIHandler handler = current.c();
                if (handler != null) {
                    handler.onUIRefreshPrepare(frame);
                }
                current = current.b;
            } while (current != null);
        }
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        l current = this;
        do {
            PtrUIHandler handler = current.c();
            if (handler != null) {
                handler.onUIRefreshBegin(frame);
            }
            current = current.b;
        } while (current != null);
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        l current = this;
        do {
            PtrUIHandler handler = current.c();
            if (handler != null) {
                handler.onUIRefreshComplete(frame);
            }
            current = current.b;
        } while (current != null);
    }
}
