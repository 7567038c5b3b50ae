/*
 * Builds the item stacks shared by the nickname menus. One kind is a tile whose lore shows a
 * colour or style code and a preview of the viewer's name with that code applied. The other is a
 * filler item whose material, name, lore, glint and attribute visibility all come from the
 * nickColorsMenu.fillerItem section of the main config.
 */
package me.telledor.simplenicks.Menus;

import java.util.ArrayList;
import java.util.List;

import me.telledor.simplenicks.SimpleNicks;
import me.kodysimpson.simpapi.menu.PlayerMenuUtility;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import static me.telledor.simplenicks.SimpleNicks.config;

public class menuUtils {




    /**
     * Changes the given item's meta in place and returns the same stack. The preview line runs the
     * raw code through translateAlternateColorCodes along with the name, so code "&4" and owner
     * Steve renders Steve in dark red. The Color Code line appends the code after translation, so
     * it shows literally as &4.
     */
    public static ItemStack setLore(ItemStack item, String Code, PlayerMenuUtility playerMenuUtility) {
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(ChatColor.translateAlternateColorCodes('&',"&a&lAvailable"));
        List<String> lore = new ArrayList<>();
        lore.add(ChatColor.translateAlternateColorCodes('&', "&fColor Code: ") + Code);
        lore.add(ChatColor.translateAlternateColorCodes('&', "&fExample: "+ Code + playerMenuUtility.getOwner().getName()));
        meta.setLore(lore);
        item.setItemMeta(meta);
        return item;
    }

    public static ItemStack fillerGlass() {
        // The configured material must be an exact Material constant name such as
        // GRAY_STAINED_GLASS_PANE, or valueOf throws and the menu cannot be built.
        ItemStack FILLER_GLASS = new ItemStack(Material.valueOf(config.getConfig().getString("nickColorsMenu.fillerItem.fillerItemMaterial")));
        ItemMeta meta = FILLER_GLASS.getItemMeta();
        // An unset name falls back to a single space, which shows no visible name instead of the
        // material's default name.
        if (config.getConfig().getString("nickColorsMenu.fillerItem.fillerItemName") == null) {
            meta.setDisplayName(" ");
        } else {
            meta.setDisplayName(config.getConfig().getString("nickColorsMenu.fillerItem.fillerItemName"));
        }
        if (config.getConfig().getStringList("nickColorsMenu.fillerItem.fillerItemLore") != null) {
            for (String s : config.getConfig().getStringList("nickColorsMenu.fillerItem.fillerItemLore")) {
                // Each pass reads back the meta's current lore and appends one line, so lines
                // accumulate in config order.
                List<String> fillerLore = meta.getLore() == null ? new ArrayList<>() : meta.getLore();
                fillerLore.add(s);
                meta.setLore(fillerLore);
            }
        }
        if (config.getConfig().getBoolean("nickColorsMenu.fillerItem.fillerItemEnchantmentEffect")) {
            // The enchantment is there only for the glint effect; HIDE_ENCHANTS keeps it out of
            // the tooltip.
            meta.addEnchant(Enchantment.DURABILITY, 1, true);
            meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);

        }
        // Attributes are hidden unless the config sets this to true; a missing key reads as false.
        if (!config.getConfig().getBoolean("nickColorsMenu.fillerItem.fillerItemAttributesShown")) {
            meta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
        }
        FILLER_GLASS.setItemMeta(meta);
        return FILLER_GLASS;
    }

}
