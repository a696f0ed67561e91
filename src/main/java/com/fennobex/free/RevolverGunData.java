/*
 * Defines a fixed table of three RevolerGun entries, each built in one Builder chain with its
 * name, image, fire, icon, animation and other drawable ids, two text values, its sounds and a
 * black background. The table is created when the class first loads. No entry has a SoundPlayer
 * until a caller sets one, so play calls fail before then.
 */
package com.fennobex.free;

import android.graphics.Color;

/**
 * Indexes 0 to 2 are the only valid positions; all three entries share R.raw.revolver as their lun
 * sound but use different selected sounds.
 */
public class RevolverGunData {
	
	/**
	 * These entries are shared statics, and each one keeps its own player and last-played index
	 * for every caller. Every entry has one fight sound, so no random pick happens.
	 */
	public static RevolerGun[] weapons = new RevolerGun[] {
		new RevolerGun.Builder()
			.setWeaponName("M625").setImgRes(R.drawable.m625)
			.setFireResId(R.drawable.m625_fire).setIconResId(R.drawable.m625_icon)
			.setLunId(R.drawable.lun1).setAniRes(R.drawable.ani3)
			.setDanrong("6").setwpInfo("Origin:America; Caliber:11.43mm ; weight:1142g; Length:127mm")
			.setFightSounds(new int[] {R.raw.p99})
			.setLunSound(R.raw.revolver)
			.setSelectedSound(R.raw.reload4)
			.setBackgroundColor(Color.BLACK)
			.create(),
		new RevolerGun.Builder()
			.setWeaponName("COLT").setImgRes(R.drawable.colt)
			.setFireResId(R.drawable.colt_fire).setIconResId(R.drawable.colt_icon)
			.setLunId(R.drawable.lun).setAniRes(R.drawable.ani4)
			.setDanrong("13").setwpInfo("Origin:Italy; Caliber:9mm ; weight:660g; Length:172mm")
			.setFightSounds(new int[] {R.raw.colt})
			.setLunSound(R.raw.revolver)
			.setSelectedSound(R.raw.reload2)
			.setBackgroundColor(Color.BLACK)
			.create(),
		new RevolerGun.Builder()
			.setWeaponName("Rhino200DS").setImgRes(R.drawable.rhino200ds1)
			.setFireResId(R.drawable.rhino200ds1_fire).setIconResId(R.drawable.rhino200ds1_icon)
			.setLunId(R.drawable.lun3).setAniRes(R.drawable.ani5)
			.setDanrong("6").setwpInfo("Origin:Italy; Caliber:9mm ; weight:2950g; Length:165mm")
			.setFightSounds(new int[] {R.raw.svds})
			.setLunSound(R.raw.revolver)
			.setSelectedSound(R.raw.reload6)
			.setBackgroundColor(Color.BLACK)
			.create(),
	};

}
