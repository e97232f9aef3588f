/*
 * Validates the password typed into the RCEncryptionField text box and, if it passes, stores it in
 * world-wide map variables and marks the rules as password-locked. The input map must supply
 * entity, guistate, x, y, z and world, and the field is read through guistate. The checks run in a
 * fixed order: the profanity procedures, then a 20-character maximum, then emptiness, and only the
 * last branch writes any state. A profane or overlong password clears the text field. On success a
 * server-side player is sent to the RuleControlAlternateMain container at the given coordinates.
 */
package forge.rulecontrol.procedures;

import com.google.common.collect.ImmutableMap;

import forge.rulecontrol.RuleControlMod;
import forge.rulecontrol.RuleControlModVariables;
import forge.rulecontrol.gui.RuleControlAlternateMainGui;

import io.netty.buffer.Unpooled;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.gui.widget.TextFieldWidget;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.inventory.container.Container;
import net.minecraft.inventory.container.INamedContainerProvider;
import net.minecraft.network.PacketBuffer;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.world.IWorld;
import net.minecraftforge.fml.network.NetworkHooks;

public class RCEncryptStep3Procedure {
   public static void executeProcedure(Map<String, Object> dependencies) {
      // Dependencies are checked one at a time in this order, and the first null value ends the
      // procedure. A warning is logged only when the key is missing entirely, so a key that is
      // present with a null value stops the procedure silently.
      if (dependencies.get("entity") == null) {
         if (!dependencies.containsKey("entity"))
            RuleControlMod.LOGGER.warn("Failed to load dependency entity for procedure RCEncryptStep3!");
      } else if (dependencies.get("guistate") == null) {
         if (!dependencies.containsKey("guistate"))
            RuleControlMod.LOGGER.warn("Failed to load dependency guistate for procedure RCEncryptStep3!");
      } else if (dependencies.get("x") == null) {
         if (!dependencies.containsKey("x"))
            RuleControlMod.LOGGER.warn("Failed to load dependency x for procedure RCEncryptStep3!");
      } else if (dependencies.get("y") == null) {
         if (!dependencies.containsKey("y"))
            RuleControlMod.LOGGER.warn("Failed to load dependency y for procedure RCEncryptStep3!");
      } else if (dependencies.get("z") == null) {
         if (!dependencies.containsKey("z"))
            RuleControlMod.LOGGER.warn("Failed to load dependency z for procedure RCEncryptStep3!");
      } else if (dependencies.get("world") == null) {
         if (!dependencies.containsKey("world"))
            RuleControlMod.LOGGER.warn("Failed to load dependency world for procedure RCEncryptStep3!");
      } else {
         Entity entity = (Entity) dependencies.get("entity");
         HashMap guistate = (HashMap) dependencies.get("guistate");
         // Coordinates may arrive as Integer or Double. An Integer is widened to double, and any
         // other type fails the cast.
         double x = dependencies.get("x") instanceof Integer ? (int) dependencies.get("x") : (double) dependencies.get("x");
         double y = dependencies.get("y") instanceof Integer ? (int) dependencies.get("y") : (double) dependencies.get("y");
         double z = dependencies.get("z") instanceof Integer ? (int) dependencies.get("z") : (double) dependencies.get("z");
         IWorld world = (IWorld) dependencies.get("world");
         boolean validPassword = false;
         validPassword = true;
         // RCEncryptProfanityFilterProcedure decides the rejection.
         // RCEncryptProfanityFilterReturnWordProcedure is then asked separately for the offending
         // word to quote back, and both read the same guistate.
         if (RCEncryptProfanityFilterProcedure.executeProcedure(ImmutableMap.of("guistate", guistate))) {
            // Each message goes out only when the entity is a PlayerEntity and
            // entity.field_70170_p.func_201670_d() is false. The text uses section-sign colour
            // codes for the red [RC] prefix.
            if (entity instanceof PlayerEntity && !entity.field_70170_p.func_201670_d())
               ((PlayerEntity) entity).func_146105_b(new StringTextComponent(
                     "\u00a7e[\u00a7cRC\u00a7e] \u00a7cPassword cannot contain any swear -or curse words. "),
                     (false));
            if (entity instanceof PlayerEntity && !entity.field_70170_p.func_201670_d())
               ((PlayerEntity) entity).func_146105_b(new StringTextComponent(
                     "\u00a7e[\u00a7cRC\u00a7e] \u00a7cViolated word: \u00a79"
                           + (RCEncryptProfanityFilterReturnWordProcedure.executeProcedure(ImmutableMap.of("guistate", guistate))) + ""
                           + "\u00a7c."),
                     (false));
            RuleControlMod.LOGGER
                  .info("[RC] Player " + entity + "" + " tried to encode rulecontrol, but failed. Reason: Profanity Violation");
            {
               // Clearing the field makes the player type the password again. A missing widget is
               // skipped.
               TextFieldWidget _tf = (TextFieldWidget) guistate.get("text:RCEncryptionField");
               if (_tf != null)
                  _tf.func_146180_a("");
            }
            validPassword = false;
         } else if ((((new Object() {
            public String getText() {
               TextFieldWidget tf = ((TextFieldWidget) guistate.get("text:RCEncryptionField"));
               return tf != null ? tf.func_146179_b() : "";
            }
         }.getText())).length()) > (20)) {
            if (entity instanceof PlayerEntity && !entity.field_70170_p.func_201670_d())
               ((PlayerEntity) entity).func_146105_b(new StringTextComponent(
                     "\u00a7e[\u00a7cRC\u00a7e] \u00a7cPassword exceeds \u00a7920 \u00a7ccharacter limit. "),
                     (false));
            if (entity instanceof PlayerEntity && !entity.field_70170_p.func_201670_d())
               ((PlayerEntity) entity).func_146105_b(new StringTextComponent("\u00a7e[\u00a7cRC\u00a7e] \u00a7cChosen length: \u00a79"
                     + (new Object() {
                        public String getText() {
                           TextFieldWidget tf = ((TextFieldWidget) guistate.get("text:RCEncryptionField"));
                           return tf != null ? tf.func_146179_b() : "";
                        }
                     }.getText().length()) + "" + "\u00a7c."), (false));
            RuleControlMod.LOGGER
                  .info("[RC] Player " + entity + "" + " tried to encode rulecontrol, but failed. Reason: Character Limit Exceeded");
            {
               TextFieldWidget _tf = (TextFieldWidget) guistate.get("text:RCEncryptionField");
               if (_tf != null)
                  _tf.func_146180_a("");
            }
            validPassword = false;
         } else if ((((new Object() {
            public String getText() {
               TextFieldWidget tf = ((TextFieldWidget) guistate.get("text:RCEncryptionField"));
               return tf != null ? tf.func_146179_b() : "";
            }
         }.getText())).length()) < (1)) {
            validPassword = false;
         } else if (!(RCEncryptProfanityFilterProcedure.executeProcedure(ImmutableMap.of("guistate", guistate))) && validPassword) {
            // The password and the lock flag are written to the world's MapVariables, with
            // syncData(world) called after each of the two writes.
            RuleControlModVariables.MapVariables.get(world).RC_Password = (new Object() {
               public String getText() {
                  TextFieldWidget tf = ((TextFieldWidget) guistate.get("text:RCEncryptionField"));
                  return tf != null ? tf.func_146179_b() : "";
               }
            }.getText());
            RuleControlModVariables.MapVariables.get(world).syncData(world);
            RuleControlModVariables.MapVariables.get(world).RC_IsLockedWithPassword = true;
            RuleControlModVariables.MapVariables.get(world).syncData(world);
            {
               Entity _ent = entity;
               // Only a ServerPlayerEntity gets the container opened. Coordinates are truncated
               // toward zero, so x = -3.7 becomes block -3. The block position is written into the
               // packet buffer from which the container is created.
               if (_ent instanceof ServerPlayerEntity) {
                  BlockPos _bpos = new BlockPos((int) x, (int) y, (int) z);
                  NetworkHooks.openGui((ServerPlayerEntity) _ent, new INamedContainerProvider() {
                     @Override
                     public ITextComponent func_145748_c_() {
                        return new StringTextComponent("RuleControlAlternateMain");
                     }

                     @Override
                     public Container createMenu(int id, PlayerInventory inventory, PlayerEntity player) {
                        return new RuleControlAlternateMainGui.GuiContainerMod(id, inventory,
                              new PacketBuffer(Unpooled.buffer()).func_179255_a(_bpos));
                     }
                  }, _bpos);
               }
            }
            if (entity instanceof PlayerEntity && !entity.field_70170_p.func_201670_d())
               ((PlayerEntity) entity).func_146105_b(
                     new StringTextComponent("\u00a7e[\u00a7cRC\u00a7e] \u00a76Password \u00a7asuccessfully \u00a76created!"),
                     (false));
            // The confirmation reads the password back from MapVariables, so the player sees the
            // value that was actually stored.
            if (entity instanceof PlayerEntity && !entity.field_70170_p.func_201670_d())
               ((PlayerEntity) entity).func_146105_b(new StringTextComponent(
                     "\u00a7e[\u00a7cRC\u00a7e] \u00a76Password set to: \u00a79"
                           + (RuleControlModVariables.MapVariables.get(world).RC_Password) + "" + "\u00a76."),
                     (false));
            RuleControlMod.LOGGER.info("[RC] Player " + entity + "" + " encoded all gamerules!");
         }
      }
   }
}
