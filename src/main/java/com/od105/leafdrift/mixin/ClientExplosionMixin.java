/*
 * Hooks the end of method_11124 in class_634. After that method has handled a class_2664 packet,
 * LeafBursts.explosion receives the three position components from the packet's comp_2883, with a
 * fixed 4.0 argument.
 */
package com.od105.leafdrift.mixin;

import com.od105.leafdrift.client.LeafBursts;

import net.minecraft.class_2664;
import net.minecraft.class_634;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_634.class)
public class ClientExplosionMixin {
	@Inject(method = "method_11124", at = @At("TAIL"))
	private void leafdrift$leavesOnExplosion(class_2664 packet, CallbackInfo ci) {
		LeafBursts.explosion(packet.comp_2883().field_1352, packet.comp_2883().field_1351, packet.comp_2883().field_1350, 4.0f);
	}
}
