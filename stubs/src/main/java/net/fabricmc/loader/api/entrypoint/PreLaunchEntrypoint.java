// Stand-in for Fabric Loader's PreLaunchEntrypoint: the "preLaunch" entrypoint.
package net.fabricmc.loader.api.entrypoint;

public interface PreLaunchEntrypoint {
	void onPreLaunch();
}
