// Stand-in for NeoForge's RegisterPayloadHandlersEvent: posted on the mod bus so mods register their payloads.
package net.neoforged.neoforge.network.event;

import net.neoforged.bus.api.Event;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class RegisterPayloadHandlersEvent extends Event {
    /** One client and its own integrated server always agree on the version. */
    public PayloadRegistrar registrar(String version) {
        return new PayloadRegistrar();
    }
}
