/*
 * An enemy actor that sleeps until the device is shaken, then flies around a bounded area, and can
 * be stunned by an electric tap and dragged away with the hand item. Sleeping ends when the
 * accelerometer magnitude exceeds a random per-instance threshold. Flying picks a new heading
 * every three seconds and returns to sleep after five. While stunned, a hand drag moves it:
 * dropping it on the plate removes it and finishes the scene, and any other drop sends it back to
 * where it was stunned.
 */
package com.talriza.doodle.ui.enemy;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.talriza.doodle.comman.Comman;
import com.talriza.doodle.comman.Resource;
import com.talriza.doodle.comman.SoundResource;
import com.talriza.doodle.domain.Direction;
import com.talriza.doodle.domain.ItemEnum;
import com.talriza.doodle.ui.scene.Scene;

public class XiaoDi extends Enemy {
	private Animation sleep,fly;
	private TextureRegion hit;
	private int state;//0睡眠，1飞，2打晕
	private float time;
	private float needShakeNum;
	private float flyTime,dirTime;
	private Direction dir;
	// for hitting
	private float lastX, lastY, lastZ, initX, initY;
	
	public XiaoDi(Scene scene,float x,float y) {
		this.scene = scene;
		this.setBounds(x, y, 110f, 112f);
		this.sleep = new Animation(1.f, Resource.getGameRegion("e3"),Resource.getGameRegion("e4"));
		this.fly = new Animation(.15f, Resource.getGameRegion("e1"),Resource.getGameRegion("e2"));
		this.hit =  Resource.getGameRegion("ed");
		
		// A random start offsets the animation phase, so several instances don't flap in sync.
		time = random.nextFloat();
		// nextInt(10) yields 0 to 9, so the wake threshold falls between 15 and 24 inclusive.
		needShakeNum = random.nextInt(10)+15;
		
		this.addListener(new XiaoDiLisener());
	}
	
	@Override
	public void act(float delta) {
		super.act(delta);
		time+=delta;
		if(state == 0){
			// wake up when the device is shaken hard enough
			float total = (float) Math.sqrt(Math.pow(Gdx.input.getAccelerometerX(), 2) + 
					Math.pow(Gdx.input.getAccelerometerY(), 2)+
					Math.pow(Gdx.input.getAccelerometerZ(), 2));
			// Magnitude of the acceleration vector: a device lying still reads about (0, 0, 9.8),
			// giving 9.8, which stays below any threshold.
			if(total >needShakeNum){
				wakeUp();
			}
			
		}else if(state == 1){
			// flyTime is reset only by wakeUp, and dirTime only by reDir.
			this.flyTime+=delta;
			this.dirTime+=delta;
			// Each axis moves delta*2/RATE per frame, but only while inside x 100 to 610 and y 50
			// to 380. At an edge that axis stops, and the actor can sit there until the next
			// reDir.
			switch (dir) {
			case South:
				if(getY()>50f)
					setY(getY()-delta*2f/Comman.RATE);
				break;
			case North:
				if(getY()<380f)
					setY(getY()+delta*2f/Comman.RATE);
				break;
			case East:
				if(getX()<610f)
					setX(getX()+delta*2f/Comman.RATE);
				break;
			case West:
				if(getX()>100f)
					setX(getX()-delta*2f/Comman.RATE);
				break;
			case SouthEast:
				if(getY()>50f)
					setY(getY()-delta*2f/Comman.RATE);
				if(getX()<610f)
					setX(getX()+delta*2f/Comman.RATE);
				break;
			case SouthWest:
				if(getY()>50f)
					setY(getY()-delta*2f/Comman.RATE);
				if(getX()>100f)
					setX(getX()-delta*2f/Comman.RATE);
				break;
			case NorthEast:
				if(getY()<380f)
					setY(getY()+delta*2f/Comman.RATE);
				if(getX()<610f)
					setX(getX()+delta*2f/Comman.RATE);
				break;
			case NorthWest:
				if(getY()<380f)
					setY(getY()+delta*2f/Comman.RATE);
				if(getX()>100f)
					setX(getX()-delta*2f/Comman.RATE);
				break;
			default:
				break;
			}
			
			if(dirTime>3f)
				reDir();
			if(flyTime>5f){
				sleep();
			}
		}
			
	}
	
	private void sleep(){
		state = 0;
	}
	
	private void reDir(){
		dirTime = 0;
		// The edge margins (560, 130, 340, 80) lie inside the movement limits, so a heading chosen
		// near an edge points back inward. For example, x=580 and y=200 gives West. Away from all
		// edges, one of eight headings is picked uniformly.
		if(getX()>560){
			if(getY()>340)
				dir = Direction.SouthWest;
			else if(getY()<80)
				dir = Direction.NorthWest;
			else
				dir = Direction.West;
		}else if(getX()<130){
			if(getY()>340)
				dir = Direction.SouthEast;
			else if(getY()<80)
				dir = Direction.NorthEast;
			else
				dir = Direction.East;
		}else{
			switch (random.nextInt(8)) {
			case 0:
				dir = Direction.East;
				break;
			case 1:
				dir = Direction.West;
				break;
			case 2:
				dir = Direction.North;
				break;
			case 3:
				dir = Direction.South;
				break;
			case 4:
				dir = Direction.NorthEast;
				break;
			case 5:
				dir = Direction.NorthWest;
				break;
			case 6:
				dir = Direction.SouthEast;
				break;
			case 7:
				dir = Direction.SouthWest;
				break;
			default:
				break;
			}
		}
	}
	
	private void wakeUp(){
		state = 1;
		flyTime = 0f;
		// Choosing a heading here keeps dir non-null before act switches on it in the flying
		// state.
		reDir();
	}
	
	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		Color color = getColor();
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
			if(state == 0){
				batch.draw(this.sleep.getKeyFrame(time, true),getX(),getY());
			}else if(state == 1){
				batch.draw(this.fly.getKeyFrame(time, true),getX(),getY());
			}else if(state == 2){
				batch.draw(this.hit,getX(),getY());
			}
			
	}
	
	@Override
	public ItemEnum tip() {
		if(state == 0){
			return null;
		}else if(state == 1){
			return ItemEnum.electric;
		}else if(state == 2){
			return ItemEnum.hand;
		}
		return super.tip();
	}
	
	class XiaoDiLisener extends InputListener {

		@Override
		public boolean touchDown(InputEvent event, float x, float y,
				int pointer, int button) {
			 // Only the first pointer starts an interaction, and the drag handler filters on the
			 // same pointer.
			 if (pointer != 0){
				 return false;
			 }
			 
			 if(Comman.recentItem == ItemEnum.electric){
				 if(state == 1){
					Comman.handleElectric = true;
					// The stun position is kept so touchUp can return the actor here after a
					// missed drop.
					initX = getX();
					initY = getY();
				 	state = 2;
				 	scene.getScreen().combo();
				 	SoundResource.playSmallDead();
				 }
			 }else if(Comman.recentItem == ItemEnum.hand){
				 if(state == 2){
					 	scene.getScreen().combo();
						// The z index is saved before touchDragged raises the actor, so touchUp
						// can restore it.
						lastZ = getZIndex();
						lastX = Gdx.input.getX();
						lastY = 480 - Gdx.input.getY();
				 }
			 }
			 // Claiming every first-pointer touch keeps touchDragged and touchUp coming to this
			 // listener.
			 return true;
		}

		@Override
		public void touchDragged(InputEvent event, float x, float y, int pointer) {
			if (pointer != 0) return;
			if(Comman.recentItem == ItemEnum.hand){
				 if(state == 2){
					 scene.showPlate(true);
						// A z index equal to the child count puts the actor above its siblings
						// while it is dragged.
						setZIndex(getParent().getChildren().size);
						float touchX = Gdx.input.getX() ;
						float touchY = 480 - Gdx.input.getY();
						float moveX = touchX - lastX;
						float moveY = touchY - lastY;
						// This turns a screen-pixel delta into stage units: with SCALE_WIDTH 2, a
						// 20-pixel move shifts the actor 10 units.
						moveX = moveX/Comman.SCALE_WIDTH;
						moveY = moveY/Comman.SCALE_HEIGHT;
						setPosition(getX() + moveX, getY() + moveY);
						lastX = Gdx.input.getX();
						lastY = 480 - Gdx.input.getY();
				 }
			 }
		}
		
		@Override
		public void touchUp(InputEvent event, float x, float y, int pointer,
				int button) {
			if(Comman.recentItem == ItemEnum.hand){
				if(state == 2){
					// The actor leaves both the stage and the enemy list before the scene is
					// finished.
					if(scene.inPlate()) {
							remove();
							scene.getEnemyList().remove(XiaoDi.this);
							scene.showPlate(false);
							scene.getScreen().combo();
							scene.finishScene();
					} else {
						// The screen point is converted to stage coordinates so the drop effect
						// appears under the finger.
						Vector2 dropPoint = new Vector2(Gdx.input.getX(),Gdx.input.getY());
						scene.getStage().screenToStageCoordinates(dropPoint);
						scene.showDropEffect(dropPoint.x, dropPoint.y);
						scene.showPlate(false);
						setZIndex((int)lastZ);
						setPosition(initX, initY);
					}
				}
			}
		}
	}
}
