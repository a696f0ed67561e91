/*
 * Defines a fixed table of nine Weapon entries, each assembled by one Builder chain that sets the
 * name, image, icon and animation drawables, a single fight sound, the tick selected sound and a
 * black background. Because each fight array has one element, playFightSound on these entries
 * always plays index 0 and its repeat-avoidance branch never runs.
 */
package com.fennobex.free;

import android.graphics.Color;

/**
 * Holds only static data and declares no instance members.
 */
public class WeaponData {
	
	/**
	 * Array order does not follow the numbers in the names: index 0 is Bomb8 and index 1 is Bomb1.
	 * Several entries reuse fight sounds, for example Bomb1 and Bomb5 both play bomb1, and Bomb1
	 * uses the same drawable for image and icon. The entries are shared statics, so a SoundPlayer
	 * set on one stays attached for every later user.
	 */
	public static Weapon[] weapons = new Weapon[] {
		new Weapon.Builder().setWeaponName("Bomb8")
			.setImgRes(R.drawable.bomb_7i).setIconResId(R.drawable.bomb_7)
			.setAinId(R.drawable.ani2)
			.setFightSounds(new int[] {R.raw.missile})
			.setSelectedSound(R.raw.tick)
			.setBackgroundColor(Color.BLACK)
			.create(),
		new Weapon.Builder().setWeaponName("Bomb1")
			.setImgRes(R.drawable.bomb).setIconResId(R.drawable.bomb)
			.setAinId(R.drawable.ani).setSelectedSound(R.raw.tick)
			.setFightSounds(new int[] {R.raw.bomb1})
			.setBackgroundColor(Color.BLACK)
			.create(),
		new Weapon.Builder().setWeaponName("Bomb9")
			.setImgRes(R.drawable.bomb_8i).setIconResId(R.drawable.bomb_8)
			.setAinId(R.drawable.ani1)
			.setFightSounds(new int[] {R.raw.firework1})
			.setSelectedSound(R.raw.tick)
			.setBackgroundColor(Color.BLACK)
			.create(),
		new Weapon.Builder().setWeaponName("Bomb2")
		.setImgRes(R.drawable.bomb_1).setIconResId(R.drawable.bomb_1)
		.setAinId(R.drawable.ani_1)
		.setFightSounds(new int[] {R.raw.bomb2})
		.setSelectedSound(R.raw.tick)
		.setBackgroundColor(Color.BLACK)
		.create(),
		new Weapon.Builder().setWeaponName("Bomb3")
		.setImgRes(R.drawable.bomb_2).setIconResId(R.drawable.bomb_2)
		.setAinId(R.drawable.ani_2)
		.setFightSounds(new int[] {R.raw.bomb3})
		.setSelectedSound(R.raw.tick)
		.setBackgroundColor(Color.BLACK)
		.create(),
		new Weapon.Builder().setWeaponName("Bomb4")
		.setImgRes(R.drawable.bomb_3).setIconResId(R.drawable.bomb_3)
		.setAinId(R.drawable.ani_3)
		.setFightSounds(new int[] {R.raw.bomb4})
		.setSelectedSound(R.raw.tick)
		.setBackgroundColor(Color.BLACK)
		.create(),
		new Weapon.Builder().setWeaponName("Bomb5")
		.setImgRes(R.drawable.bomb_4).setIconResId(R.drawable.grenade_icon)
		.setAinId(R.drawable.ani_4)
		.setFightSounds(new int[] {R.raw.bomb1})
		.setSelectedSound(R.raw.tick)
		.setBackgroundColor(Color.BLACK)
		.create(),
		new Weapon.Builder().setWeaponName("Bomb6")
		.setImgRes(R.drawable.bomb_5).setIconResId(R.drawable.bomb_5)
		.setAinId(R.drawable.ani_5)
		.setFightSounds(new int[] {R.raw.bomb2})
		.setSelectedSound(R.raw.tick)
		.setBackgroundColor(Color.BLACK)
		.create(),
		new Weapon.Builder().setWeaponName("Bomb7")
		.setImgRes(R.drawable.bomb_6).setIconResId(R.drawable.bomb_6)
		.setAinId(R.drawable.ani_6)
		.setFightSounds(new int[] {R.raw.bomb3})
		.setSelectedSound(R.raw.tick)
		.setBackgroundColor(Color.BLACK)
		.create(),
	};

}
