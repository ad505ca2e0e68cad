/*
 * Overrides c from b60 to act on a zzls according to kind. Kind 0 calls o, then logs the
 * inactivity message and calls B only when C returns true. Other kinds only log the message about
 * queued tasks.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzhy;
import com.google.android.gms.measurement.internal.zzls;

public final class ServiceInactivityTask extends b60 {
	public final int kind;
	public final zzls service;

	public ServiceInactivityTask(zzls service, zzhy zzhy, int kind) {
		super(zzhy);
		this.kind = kind;
		this.service = service;
	}

	@Override
	public final void c() {
		switch (kind) {
			case 0: {
				this.service.o();
				if (this.service.C()) {
					this.service.i().F.c("Inactivity, disconnecting from the service");
					this.service.B();
				}
				break;
			}
			default: {
				this.service.i().A.c("Tasks have been queued for a long time");
				break;
			}
		}
	}
}
