// Stand-in for the tooltip attach callback: one call that wires a long-click tooltip.
package tooltip;

public interface TooltipCallback {
    void attachLongClickTooltip();
}
