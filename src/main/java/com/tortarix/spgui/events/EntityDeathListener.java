/*
 * Multiplies the experience a dying entity drops by the double stored under
 * Reference.experienceMultiplier in its persistent data; entities without that key drop their
 * usual amount.
 */
package com.tortarix.spgui.events;

import com.tortarix.spgui.Reference;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.persistence.PersistentDataType;

public class EntityDeathListener implements Listener {
    @EventHandler
    public void onEntityDeath(EntityDeathEvent event) {
        if (event.getEntity().getPersistentDataContainer().has(Reference.experienceMultiplier, PersistentDataType.DOUBLE)) {
            final double multiplier = event.getEntity().getPersistentDataContainer().get(Reference.experienceMultiplier,
                    PersistentDataType.DOUBLE);
            // The int cast truncates toward zero: 7 exp times 1.5 gives 10.5, which drops 10.
            event.setDroppedExp((int)(event.getDroppedExp() * multiplier));
        }
    }
}
