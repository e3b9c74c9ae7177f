/* Stand-in for the web runtime SDK (io.dcloud), which no registry serves: only the members frog calls. */
package io.dcloud.common.DHInterface;

/** The runtime core. */
public interface ICore {
	interface ICoreStatusListener {
		void onCoreReady(ICore core);

		void onCoreInitEnd(ICore core);

		boolean onCoreStop();
	}
}
