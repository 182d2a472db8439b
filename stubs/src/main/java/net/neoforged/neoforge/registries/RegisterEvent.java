// Stand-in for NeoForge's RegisterEvent: posted once on each mod bus, when deferred entries are bound.
package net.neoforged.neoforge.registries;

import net.neoforged.bus.api.Event;

public final class RegisterEvent extends Event {
}
