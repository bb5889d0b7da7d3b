/*
 * Builds a component from builder and request.b, keeps it and returns its a().b(); getComponent
 * yields the latest one, or null before any build, under the same lock.
 */
package app.ads;

import javax.annotation.concurrent.GuardedBy;

public final class RequestComponentHolder<RequestComponentT extends xw<AdT>, AdT> implements qq0 {

     @GuardedBy("this")
     public RequestComponentT component;

     @Override
     public final synchronized xz0 buildComponent(rq0 request, sq0 builder) {
          component = (RequestComponentT) builder.c(request.b).c();
          return component.a().b();
     }

     @Override
     public final synchronized Object getComponent() {
          return component;
     }
}
