// Stand-in for Fabric Loader's API, not Fabric's code: the client entry point.
package net.fabricmc.api;

public interface ClientModInitializer {
    void onInitializeClient();
}
