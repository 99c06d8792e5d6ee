// Working replacement for Modular Backpacks' ModuleSlotRole.
package it.mralxart.modular_backpacks.items.data;

public enum ModuleSlotRole {
    WATER,
    SEED,
    SOIL,
    RESULT,
    NONE
}
