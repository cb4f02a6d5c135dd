// Stand-in for NeoForge's RegisterEvent.
package net.neoforged.neoforge.registries;

import java.util.*;
import net.minecraft.resources.Identifier;
import net.neoforged.bus.api.Event;

/**
 * A public map takes the place of NeoForge's register methods.
 */
public class RegisterEvent extends Event {
    public final Map<Identifier, Object> entries = new LinkedHashMap<>();
    public final Identifier registry;

    public RegisterEvent(Identifier registry) { this.registry = registry; }
}
