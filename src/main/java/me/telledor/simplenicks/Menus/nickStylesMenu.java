/*
 * Second page of the nickname menu pair: a 45-slot inventory offering the six formatting codes &l,
 * &m, &n, &o, &r and &k. As on the colours page, each tile needs its SimpleNick.styles permission
 * or shows a barrier in the same slot. The door closes the inventory and the arrow returns to the
 * colours page.
 */
package me.telledor.simplenicks.Menus;

import me.kodysimpson.simpapi.exceptions.MenuManagerException;
import me.kodysimpson.simpapi.exceptions.MenuManagerNotSetupException;
import me.kodysimpson.simpapi.menu.Menu;
import me.kodysimpson.simpapi.menu.MenuManager;
import me.kodysimpson.simpapi.menu.PlayerMenuUtility;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Material;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

public class nickStylesMenu extends Menu {

    public nickStylesMenu(PlayerMenuUtility playerMenuUtility) {
        super(playerMenuUtility);
    }

    @Override
    public String getMenuName() {
        return "lol";
    }

    @Override
    public int getSlots() {
        // Five rows of nine; the door at 40 is centred on the bottom row (40 = 4 × 9 + 4), and the
        // back arrow at 39 sits to its left.
        return 45;
    }

    @Override
    public boolean cancelAllClicks() {
        return true;
    }

    @Override
    public void handleMenu(InventoryClickEvent e) throws MenuManagerNotSetupException, MenuManagerException {
        switch (e.getCurrentItem().getType()) {
            case OAK_DOOR -> playerMenuUtility.getOwner().closeInventory();
            // Both pages use ARROW for navigation, so each page's arrow leads to the other one.
            case ARROW -> MenuManager.openMenu(nickColorsMenu.class, playerMenuUtility.getOwner());

        }
    }

    @Override
    public void setMenuItems() {
        // Every style tile uses red dye, so only the lore tells them apart. Each preview renders
        // the owner's name in that style; for example, &k shows it scrambled.
        if (playerMenuUtility.getOwner().hasPermission("SimpleNick.styles.Bold")) {
            ItemStack Bold = new ItemStack(Material.RED_DYE);
            menuUtils.setLore(Bold, "&l", playerMenuUtility);
            // Tiles sit at 12 to 14 in row 1 and 21 to 23 in row 2, columns 3 to 5 each, a centred
            // block three wide and two high.
            inventory.setItem(12, Bold);
        } else {
            inventory.setItem(12, makeItem(Material.BARRIER, ChatColor.translateAlternateColorCodes('&', "&cCANNOT USE")));
        }
        if (playerMenuUtility.getOwner().hasPermission("SimpleNick.styles.StrikeThrough")) {
            ItemStack StrikeThrough = new ItemStack(Material.RED_DYE);
            menuUtils.setLore(StrikeThrough, "&m", playerMenuUtility);
            inventory.setItem(13, StrikeThrough);
        } else {
            inventory.setItem(13, makeItem(Material.BARRIER, ChatColor.translateAlternateColorCodes('&', "&cCANNOT USE")));
        }
        if (playerMenuUtility.getOwner().hasPermission("SimpleNick.styles.Underline")) {
            ItemStack Underline = new ItemStack(Material.RED_DYE);
            menuUtils.setLore(Underline, "&n", playerMenuUtility);
            inventory.setItem(14, Underline);
        } else {
            inventory.setItem(14, makeItem(Material.BARRIER, ChatColor.translateAlternateColorCodes('&', "&cCANNOT USE")));
        }
        if (playerMenuUtility.getOwner().hasPermission("SimpleNick.styles.Italic")) {
            ItemStack Italic = new ItemStack(Material.RED_DYE);
            menuUtils.setLore(Italic, "&o", playerMenuUtility);
            inventory.setItem(21, Italic);
        } else {
            inventory.setItem(21, makeItem(Material.BARRIER, ChatColor.translateAlternateColorCodes('&', "&cCANNOT USE")));
        }
        if (playerMenuUtility.getOwner().hasPermission("SimpleNick.styles.Reset")) {
            ItemStack Reset = new ItemStack(Material.RED_DYE);
            menuUtils.setLore(Reset, "&r", playerMenuUtility);
            inventory.setItem(22, Reset);
        } else {
            inventory.setItem(22, makeItem(Material.BARRIER, ChatColor.translateAlternateColorCodes('&', "&cCANNOT USE")));
        }
        if (playerMenuUtility.getOwner().hasPermission("SimpleNick.styles.Magic")) {
            ItemStack Magic = new ItemStack(Material.RED_DYE);
            menuUtils.setLore(Magic, "&k", playerMenuUtility);
            inventory.setItem(23, Magic);
        } else {
            inventory.setItem(23, makeItem(Material.BARRIER, ChatColor.translateAlternateColorCodes('&', "&cCANNOT USE")));
        }

        ItemStack close = makeItem(Material.OAK_DOOR, ChatColor.translateAlternateColorCodes('&', "&c&lCLOSE"));
        // handleMenu recognises this button and the arrow below only by material, so neither
        // material should be used for a style tile.
        inventory.setItem(40, close);

        ItemStack toColors = makeItem(Material.ARROW, ChatColor.translateAlternateColorCodes('&', "&aPrevious Page"));
        inventory.setItem(39, toColors);

        // Called after all tiles and buttons are placed, with a filler item rebuilt from the main
        // config on each build.
        setFillerGlass(menuUtils.fillerGlass());
    }
}
