/*
 * Shows a 54-slot page of fifteen chat colour codes. A tile appears for each colour whose
 * SimpleNick.colors permission the viewer holds, and a barrier tile otherwise. Tiles are built
 * through menuUtils, and the configured filler item is passed to the base menu last. A door button
 * closes the inventory, and an arrow opens the styles page, whose own arrow comes back here.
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

public class nickColorsMenu extends Menu {

    public nickColorsMenu(PlayerMenuUtility playerMenuUtility) {
        super(playerMenuUtility);
    }

    @Override
    public String getMenuName() {
        return "lol";
    }

    @Override
    public int getSlots() {
        // Six rows of nine; the tile slots 10 to 32 and the buttons at 49 and 50 all fall inside
        // this range.
        return 54;
    }

    @Override
    public boolean cancelAllClicks() {
        // Returning true has the base menu cancel clicks, so handleMenu only has to decide
        // navigation.
        return true;
    }

    @Override
    public void handleMenu(InventoryClickEvent e) throws MenuManagerNotSetupException, MenuManagerException {
        // Only the clicked item's material is matched. Colour dyes and barriers fall through the
        // switch and do nothing when clicked.
        switch (e.getCurrentItem().getType()) {
            case OAK_DOOR -> playerMenuUtility.getOwner().closeInventory();
            // MenuManager opens the styles page for the same player.
            case ARROW -> MenuManager.openMenu(nickStylesMenu.class, playerMenuUtility.getOwner());

        }
    }

    @Override
    public void setMenuItems() {
        // Every colour follows one pattern: a permission check, then a dye given its code by
        // setLore in a fixed slot. Without the permission the same slot gets a barrier, so the
        // layout is the same for every player.
        if (playerMenuUtility.getOwner().hasPermission("SimpleNick.colors.DarkRed")) {
            ItemStack darkRed = new ItemStack(Material.RED_DYE);
            // setLore edits darkRed in place, so its return value is not needed.
            menuUtils.setLore(darkRed, "&4", playerMenuUtility);
            inventory.setItem(10, darkRed);
        } else {
            inventory.setItem(10, makeItem(Material.BARRIER, ChatColor.translateAlternateColorCodes('&', "&cCANNOT USE")));
        }
        if (playerMenuUtility.getOwner().hasPermission("SimpleNick.colors.Red")) {
            ItemStack Red = new ItemStack(Material.RED_DYE);
            menuUtils.setLore(Red, "&c", playerMenuUtility);
            inventory.setItem(11, Red);
        } else {
            inventory.setItem(11, makeItem(Material.BARRIER, ChatColor.translateAlternateColorCodes('&', "&cCANNOT USE")));
        }
        if (playerMenuUtility.getOwner().hasPermission("SimpleNick.colors.Gold")) {
            ItemStack Gold = new ItemStack(Material.ORANGE_DYE);
            menuUtils.setLore(Gold, "&6", playerMenuUtility);
            inventory.setItem(12, Gold);
        } else {
            inventory.setItem(12, makeItem(Material.BARRIER, ChatColor.translateAlternateColorCodes('&', "&cCANNOT USE")));
        }
        if (playerMenuUtility.getOwner().hasPermission("SimpleNick.colors.Yellow")) {
            ItemStack Yellow = new ItemStack(Material.YELLOW_DYE);
            menuUtils.setLore(Yellow, "&e", playerMenuUtility);
            inventory.setItem(13, Yellow);
        } else {
            inventory.setItem(13, makeItem(Material.BARRIER, ChatColor.translateAlternateColorCodes('&', "&cCANNOT USE")));
        }
        if (playerMenuUtility.getOwner().hasPermission("SimpleNick.colors.DarkGreen")) {
            ItemStack DarkGreen = new ItemStack(Material.GREEN_DYE);
            menuUtils.setLore(DarkGreen, "&2", playerMenuUtility);
            inventory.setItem(14, DarkGreen);
        } else {
            inventory.setItem(14, makeItem(Material.BARRIER, ChatColor.translateAlternateColorCodes('&', "&cCANNOT USE")));
        }
        if (playerMenuUtility.getOwner().hasPermission("SimpleNick.colors.Aqua")) {
            ItemStack Aqua = new ItemStack(Material.LIGHT_BLUE_DYE);
            menuUtils.setLore(Aqua, "&b", playerMenuUtility);
            inventory.setItem(15, Aqua);
        } else {
            inventory.setItem(15, makeItem(Material.BARRIER, ChatColor.translateAlternateColorCodes('&', "&cCANNOT USE")));
        }
        if (playerMenuUtility.getOwner().hasPermission("SimpleNick.colors.DarkAqua")) {
            ItemStack DarkAqua = new ItemStack(Material.CYAN_DYE);
            menuUtils.setLore(DarkAqua, "&3", playerMenuUtility);
            inventory.setItem(16, DarkAqua);
        } else {
            inventory.setItem(16, makeItem(Material.BARRIER, ChatColor.translateAlternateColorCodes('&', "&cCANNOT USE")));
        }
        if (playerMenuUtility.getOwner().hasPermission("SimpleNick.colors.Blue")) {
            ItemStack Blue = new ItemStack(Material.BLUE_DYE);
            menuUtils.setLore(Blue, "&9", playerMenuUtility);
            // Slot divided by 9 gives the row and the remainder gives the column. Slots 10 to 16
            // are row 1 columns 1 to 7, 20 to 24 are row 2 columns 2 to 6, and 30 to 32 are row 3
            // columns 3 to 5, forming a centred, narrowing block.
            inventory.setItem(20, Blue);
        } else {
            inventory.setItem(20, makeItem(Material.BARRIER, ChatColor.translateAlternateColorCodes('&', "&cCANNOT USE")));
        }
        if (playerMenuUtility.getOwner().hasPermission("SimpleNick.colors.DarkBlue")) {
            ItemStack DarkBlue = new ItemStack(Material.LAPIS_LAZULI);
            menuUtils.setLore(DarkBlue, "&1", playerMenuUtility);
            inventory.setItem(21, DarkBlue);
        } else {
            inventory.setItem(21, makeItem(Material.BARRIER, ChatColor.translateAlternateColorCodes('&', "&cCANNOT USE")));
        }
        if (playerMenuUtility.getOwner().hasPermission("SimpleNick.colors.LightPurple")) {
            ItemStack LightPurple = new ItemStack(Material.MAGENTA_DYE);
            menuUtils.setLore(LightPurple, "&d", playerMenuUtility);
            inventory.setItem(22, LightPurple);
        } else {
            inventory.setItem(22, makeItem(Material.BARRIER, ChatColor.translateAlternateColorCodes('&', "&cCANNOT USE")));
        }
        if (playerMenuUtility.getOwner().hasPermission("SimpleNick.colors.DarkPurple")) {
            ItemStack DarkPurple = new ItemStack(Material.PURPLE_DYE);
            menuUtils.setLore(DarkPurple, "&5", playerMenuUtility);
            inventory.setItem(23, DarkPurple);
        } else {
            inventory.setItem(23, makeItem(Material.BARRIER, ChatColor.translateAlternateColorCodes('&', "&cCANNOT USE")));
        }
        if (playerMenuUtility.getOwner().hasPermission("SimpleNick.colors.White")) {
            ItemStack White = new ItemStack(Material.WHITE_DYE);
            menuUtils.setLore(White, "&f", playerMenuUtility);
            inventory.setItem(24, White);
        } else {
            inventory.setItem(24, makeItem(Material.BARRIER, ChatColor.translateAlternateColorCodes('&', "&cCANNOT USE")));
        }
        if (playerMenuUtility.getOwner().hasPermission("SimpleNick.colors.DarkGray")) {
            ItemStack DarkGray = new ItemStack(Material.GRAY_DYE);
            menuUtils.setLore(DarkGray, "&8", playerMenuUtility);
            inventory.setItem(30, DarkGray);
        } else {
            inventory.setItem(30, makeItem(Material.BARRIER, ChatColor.translateAlternateColorCodes('&', "&cCANNOT USE")));
        }
        if (playerMenuUtility.getOwner().hasPermission("SimpleNick.colors.Black")) {
            ItemStack Black = new ItemStack(Material.BLACK_DYE);
            menuUtils.setLore(Black, "&0", playerMenuUtility);
            inventory.setItem(31, Black);
        } else {
            inventory.setItem(31, makeItem(Material.BARRIER, ChatColor.translateAlternateColorCodes('&', "&cCANNOT USE")));
        }
        if (playerMenuUtility.getOwner().hasPermission("SimpleNick.colors.Gray")) {
            ItemStack Gray = new ItemStack(Material.LIGHT_GRAY_DYE);
            menuUtils.setLore(Gray, "&7", playerMenuUtility);
            inventory.setItem(32, Gray);
        } else {
            inventory.setItem(32, makeItem(Material.BARRIER, ChatColor.translateAlternateColorCodes('&', "&cCANNOT USE")));
        }

        // handleMenu recognises the buttons only by material, so OAK_DOOR and ARROW must not be
        // used for any tile on this page.
        ItemStack close = makeItem(Material.OAK_DOOR, ChatColor.translateAlternateColorCodes('&', "&c&lCLOSE"));
        // Slot 49 is the middle of the bottom row (row 5, column 4), and the arrow at 50 sits just
        // to its right.
        inventory.setItem(49, close);

        ItemStack toStyles = makeItem(Material.ARROW, ChatColor.translateAlternateColorCodes('&', "&a&lNext Page"));
        inventory.setItem(50, toStyles);

        // Runs after every tile and button is placed, and the filler item is rebuilt from the main
        // config each time the menu is built.
        setFillerGlass(menuUtils.fillerGlass());
    }
}
