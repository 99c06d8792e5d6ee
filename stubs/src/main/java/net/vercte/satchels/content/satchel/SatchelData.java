// Working replacement for Satchels' SatchelData.
package net.vercte.satchels.content.satchel;

import java.util.*;

import net.minecraft.world.entity.player.*;
import net.vercte.satchels.*;

public class SatchelData {
    private static final Map<Player, SatchelData> DATA = new WeakHashMap<>();
    private final Player player;
    private final SatchelInventory inventory = new SatchelInventory(this);
    private boolean equipped;
    private boolean active;

    private SatchelData(Player player) {
        this.player = player;
    }

    public static SatchelData get(Player player) {
        return DATA.computeIfAbsent(player, SatchelData::new);
    }

    public Player getPlayer() {
        return player;
    }

    public SatchelInventory getSatchelInventory() {
        return inventory;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setEquipped(boolean equipped) {
        this.equipped = equipped;
    }

    public boolean canAccess() {
        return equipped && SatchelsCommonConfig.isAllowed(player.containerMenu.menuType);
    }
}
