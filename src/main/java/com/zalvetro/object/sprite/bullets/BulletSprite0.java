/*
 * Homing projectile that each frame re-aims at its target enemy's current position, steps toward
 * it by speed times frame time, and on arrival damages the enemy and marks itself dead. The target
 * is held through a WeakReference so the bullet does not keep an enemy alive, and runX must run
 * before paint because it refreshes the angle and screen coordinates that paint uses.
 */
package com.zalvetro.object.sprite.bullets;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.gameFrame.controller.JPoint;
import com.gameFrame.pic.Pic;
import com.gameFrame.util.M;
import com.zalvetro.control.PS;
import com.zalvetro.object.sprite.ActtackObject;
import com.zalvetro.object.sprite.SpriteObject;
import com.zalvetro.object.ui.GameMapLayer;

import java.lang.ref.WeakReference;

public class BulletSprite0 extends BulletSpx{
	protected float speed;//速度

	/**
	 * Heading worked out in runX and reused by paint to rotate the sprite.
	 */
	private float angle;
	
	private Bitmap bitmap;
	/**
	 * The aim point is the centre of the collon box for ActtackObject targets, otherwise 40 units
	 * above map_y; with a null target it falls back to x 0 and y 0.
	 */
	public BulletSprite0(float attack,SpriteObject obj,float map_x,float map_y,float speed){
		this.bulletType = 0;//子弹类型0
		this.attack = attack;//攻击力
		this.map_x = map_x;//当前出发点
		this.map_y = map_y;//当前出发点
		this.speed = speed;//移动速度
		
		this.bitmap = Pic.imageSrcs(73);//子弹图片
		
		
		this.actEnemy = new WeakReference<SpriteObject>(obj);
		float y = 0;//y坐标
		if(obj != null){
			y = obj.map_y - 40;//y坐标
			if(obj instanceof ActtackObject){//如果是攻击对象则取其中心点
				ActtackObject temp = (ActtackObject)obj;
				y = temp.collon.top + temp.collon.height() / 2.0f;//y坐标
			}
		}
		this.to_map_x = obj != null ? obj.map_x : 0;//此次移动的目标点x坐标
		this.to_map_y = y;//此次移动的目标点y坐标(怪物中心点);
	}
	@Override
	public void runX(float dt){
		SpriteObject enemy=null;
		if(this.actEnemy!=null){
			enemy = this.actEnemy.get();
			if(enemy != null){
				// Once the target is in actionStatus 1 or dead, the reference is dropped; later
				// frames fly on to the last stored aim point and expire there without dealing
				// damage.
				if(enemy.actionStatus == 1 || enemy.isDead ){
					actEnemy = null;
				}else{
					this.to_map_x = enemy.map_x;//此次移动的目标点x坐标
					if(enemy instanceof ActtackObject){//如果是攻击对象则取其中心点
						ActtackObject temp = (ActtackObject)enemy;
						this.to_map_y = temp.collon.top + temp.collon.height() / 2.0f;//y坐标
					}else{
						this.to_map_y = enemy.map_y - 40;
					}
				}
			}
		}
		
		this.angle = M.m.getAngleByTowPoint(this.map_x, this.map_y, this.to_map_x, this.to_map_y);
		JPoint temp = M.m.getMxyORangle(angle, this.speed * dt);//获取追击方向的 x，y坐标点
		// Each axis moves only while it differs from the target and is clamped when it overshoots,
		// so the exact-equality arrival test below can fire, e.g. map_x 100, target 95, step -8
		// gives 92, clamped to 95.
		if(this.map_x > this.to_map_x){
			this.map_x += temp.x;
			if(this.map_x < this.to_map_x){
				this.map_x = this.to_map_x;
			}
		}else if(this.map_x < this.to_map_x){
			this.map_x += temp.x;
			if(this.map_x > this.to_map_x){
				this.map_x = this.to_map_x;
			}
		}
		
		if(this.map_y > this.to_map_y){
			this.map_y += temp.y;
			if(this.map_y < this.to_map_y){
				this.map_y = this.to_map_y;
			}
		}else if(this.map_y < this.to_map_y){
			this.map_y += temp.y;
			if(this.map_y > this.to_map_y){
				this.map_y = this.to_map_y;
			}
		}
		if(this.map_x == this.to_map_x && this.map_y == this.to_map_y){
			if(enemy != null){
				enemy.beActtack(attack, this.bulletType);
			}
			this.isDead = true;
		}
		this.abs_x = this.map_x - GameMapLayer.mLayer.getCamera_x();
		this.abs_y = this.map_y - GameMapLayer.mLayer.getCamera_y();
	}
	@Override
	public void paint(Canvas g, Paint p) {
		// The canvas is rotated about the bullet point and the bitmap drawn 10 px up and left of
		// it; save and restore keep the rotation off later drawing.
		if(M.m.isInRect(this.abs_x, this.abs_y, -50, 0, PS.screenw + 100, PS.screenh + 100)){
			g.save();
			g.rotate(this.angle, this.abs_x, this.abs_y);
			g.drawBitmap(bitmap, abs_x - 10, abs_y - 10, p);
			g.restore();		
		}
	}

}
