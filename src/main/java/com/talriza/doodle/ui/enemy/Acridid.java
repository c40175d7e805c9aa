/*
 * Runs an enemy that walks sideways across the scene and wraps off one edge to re-enter from the
 * other at a random height, sometimes leaving a wound. Each stick tap while it walks costs 1 hp
 * and slows it while held; once hp drops below zero it dashes off-screen at five times its speed,
 * then comes back running at three times its speed. A stick tap in that running state kills it,
 * after which act() releases four rings of blue blood 0.25 seconds apart and then fades it out. On
 * the last ring it leaves a final wound, reports to the screen's handleStudy and leaves the enemy
 * list.
 */
package com.talriza.doodle.ui.enemy;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.talriza.doodle.comman.Comman;
import com.talriza.doodle.comman.Resource;
import com.talriza.doodle.comman.SoundResource;
import com.talriza.doodle.domain.ItemEnum;
import com.talriza.doodle.domain.WoundState;
import com.talriza.doodle.ui.block.Wound;
import com.talriza.doodle.ui.block.collect.BlueBloodCollect;
import com.talriza.doodle.ui.scene.Scene;

public class Acridid extends Enemy{
    /** Hp value */
    private float hp = 20;
    /** speed */
    private float speed = 4;
    /** Timer between blood bursts after death */
    private float bloodTime = 0;
    /**
     * Number of blood rings left to release after death; each ring lowers it by one.
     */
    private float bloodLeft = 4;
    /**
     * Radius of the next blood ring; it grows by 20 per ring, giving 60, 80, 100 and 120.
     */
    private float bloodR = 60;
    /** Time */
    private float time = 0;
    /** 0 walking, 1 hit, 2 running away, 3 dead */
    private int state = 0;
    /** Direction:true for right */
    private boolean dir;
    /** Has left a wound on this pass */
    private boolean woundLeft;
    /** Dead run */
    private boolean deadRun;
    /** Animation */
    private Animation walk, fleeWalk, hitWalk;
    /** Texture region */
    private TextureRegion walk1 = new TextureRegion(Resource.getGameRegion("e1"));
    private TextureRegion walk2 = new TextureRegion(Resource.getGameRegion("e2"));

    private TextureRegion hit1 = new TextureRegion(Resource.getGameRegion("eh1"));
    private TextureRegion hit2 = new TextureRegion(Resource.getGameRegion("eh2"));

    /**
     * Whether the frames are currently flipped to face right; it lets act() flip them only when
     * the direction changes.
     */
    private boolean flipWalk;
    /**
     * Constructor
     * @param scene Scene
     * @param x x pos
     * @param y y pos
     * @param dir Direction
     */
    public Acridid(Scene scene,float x, float y, boolean dir) {
        this.dir = dir;
        this.scene = scene;
        setBounds(x, y, walk1.getRegionWidth(), walk1.getRegionHeight());

        // The fleeing animation uses the hit frames at twice the frame rate.
        walk = new Animation(0.2f,walk1,walk2);
        hitWalk = new Animation(0.2f, hit1, hit2);
        fleeWalk = new Animation(0.1f, hit1, hit2);

        addListener(new AcrididLisener());
    }
    /**
     * Moves the enemy and spawns blood after death
     */
    @Override
    public void act(float delta) {
        // While the scene is hidden nothing advances, including the actions started by super.act,
        // such as the final fade.
        if(!scene.isVisible()){
            return;
        }
        super.act(delta);

        // The dash after hp runs out moves at five times speed and ends only on wrapping, when
        // deadRun is cleared and the enemy returns in state 2.
        if(deadRun){
            if(dir){
                this.setX(getX()+speed*5*delta/Comman.RATE);
                if(getX()>1100){
                    this.setX(800);
                    this.setY(random.nextInt(200)+100);
                    dir=false;
                    deadRun=false;
                }
            }else {
                this.setX(getX()-speed*5*delta/Comman.RATE);
                if(getX()<-300-getWidth()){
                    this.setX(-getWidth());
                    this.setY(random.nextInt(200)+100);
                    dir=true;
                    deadRun=false;
                }
            }
        }
        // Only a dead enemy skips walking; state 3 is handled by the branch below.
        if(state!=3){
            time +=delta;
            // Speed by state: normal while walking, half while held by a tap, triple while running
            // away.
            float s = 0;
            if(state==0){
                s = speed;
            }else if(state==1){
                s = speed/2;
            }else if(state==2){
                s = speed*3;
            }
            if(dir&&!deadRun){
                this.setX(getX()+s*delta/Comman.RATE);
                // Wrapping resets woundLeft, so a fresh wound can appear on the next pass.
                if(getX()>1100){
                    this.setX(800);
                    this.setY(random.nextInt(200)+100);
                    dir=false;
                    woundLeft=false;
                }
            }else if(!dir&&!deadRun){
                this.setX(getX()-s*delta/Comman.RATE);
                if(getX()<-300-getWidth()){
                    this.setX(-getWidth());
                    this.setY(random.nextInt(200)+100);
                    dir=true;
                    woundLeft=false;
                }
            }

            // The frames are flipped on the shared region copies, so the flip must happen exactly
            // once per change of direction.
            if(dir&&!flipWalk){
                walk1.flip(true, false);
                walk2.flip(true, false);
                hit1.flip(true, false);
                hit2.flip(true, false);
                flipWalk=true;
            }else if(!dir&&flipWalk){
                walk1.flip(true, false);
                walk2.flip(true, false);
                hit1.flip(true, false);
                hit2.flip(true, false);
                flipWalk=false;
            }
            // Each frame the chance of a wound is 1 in 80 while walking and 1 in 40 in other live
            // states, until a wound has been placed on this pass.
            if(!woundLeft && random.nextInt(state==0?80:40)==8){
                generateWound(false);
            }
        }else if(state==3&& bloodLeft>0){
            bloodTime+=delta;
            // With delta added each frame, a ring is released about every 0.25 seconds.
            if (bloodTime>=0.25){
                bloodTime = 0;
                generateDeadBlood(bloodR);
                bloodR+=20;
                bloodLeft--;
                // The final wound is placed before this enemy leaves the enemy list, because wound
                // placement may insert before that list's first element.
                if(bloodLeft==0){
                    this.addAction(Actions.sequence(Actions.fadeOut(1.3f),Actions.removeActor()));
                    generateWound(true);
                    scene.getScreen().handleStudy(this);
                    scene.getEnemyList().remove(this);
                }
            }
        }
    }
    /**
     * Generate wound
     * @param dead Is this wound on dead enemy
     */
    public void generateWound(boolean dead){
        // Wound x is the enemy centre clamped to 100 to 600; size is 60 to 129 and its second
        // value is size/6.
        if(dead){
            this.woundLeft = true;
            float size = random.nextInt(70)+60;
            float x = getX()+getWidth()/2;
            if(x<100){
                x=100;
            }else if(x>600){
                x=600;
            }
            Wound wound = new Wound(scene, x, getY(), size, size/6, random.nextInt(20)-10, WoundState.middle,false);
            scene.getBlockList().add(wound);
            // The wound is inserted before the first fog, otherwise the first collect, otherwise
            // the first enemy, so that it is drawn beneath them.
            if(scene.getFogList().size()>0){
                scene.addActorBefore(scene.getFogList().get(0),wound);
            }else if(scene.getCollects().size()>0){
                scene.addActorBefore(scene.getCollects().get(0),wound);
            }else {
                scene.addActorBefore(scene.getEnemyList().get(0),wound);
            }
        }else {
            // A living enemy outside x 100 to 600 places no wound and leaves woundLeft false, so
            // act() keeps trying on later frames.
            if(this.getX()>600||this.getX()<100){return;}
            this.woundLeft = true;
            float size = random.nextInt(70)+60;
            float x = getX()+getWidth()/2;
            if(x<100){
                x=100;
            }else if(x>600){
                x=600;
            }
            Wound wound = new Wound(scene, x, getY(), size, size/6, random.nextInt(20)-10, WoundState.middle,false);
            if(scene.getFogList().size()>0){
                scene.addActorBefore(scene.getFogList().get(0),wound);
            }else if(scene.getCollects().size()>0){
                scene.addActorBefore(scene.getCollects().get(0),wound);
            }else {
                scene.addActorBefore(scene.getEnemyList().get(0),wound);
            }
            scene.getBlockList().add(wound);
        }
    }
    /**
     * Draw
     */
    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        Color color = this.getColor();
        // Multiplying by parentAlpha lets the actor's fade-out action dim the drawn frame.
        batch.setColor(color.r, color.g, color.b, color.a*parentAlpha);
        TextureRegion region = null;
        switch (state){
            case 0:
                region  = walk.getKeyFrame(time,true);
                break;
            case 1:
                region = hitWalk.getKeyFrame(time,true);
                break;
            case 2:
                region = fleeWalk.getKeyFrame(time,true);
                break;
            // A dead enemy shows a single still hit frame.
            case 3:
                region = hit1;
                break;
        }
        batch.draw(region,getX(),getY());
    }
    /**
     * Dead action
     */
    public void dead(){
        this.state = 3;
    }
    /**
     * Generate dead blood when enemy is dead.
     * @param r Radius of the blood ring
     */
    public void generateDeadBlood(float r){
        float x = getX()+getWidth()/2;
        float y = getY()+getHeight()/2;

        // Twelve points 30 degrees apart form the ring, starting from a random angle, each moved
        // by up to 19 pixels in x and y.
        float angle = random.nextInt(360);

        for (int i = 0; i <12 ; i++) {
            angle += 30;
            float x1 = x+MathUtils.cosDeg(angle)*r+
                    (random.nextBoolean()?random.nextInt(20):- random.nextInt(20));
            float y1 = y+MathUtils.sinDeg(angle)*r+
                    (random.nextBoolean()?random.nextInt(20):- random.nextInt(20));

            // Each drop travels from the centre to its ring point and is inserted before the first
            // enemy, so it is drawn beneath the enemies.
            BlueBloodCollect c = new BlueBloodCollect(scene,x,y,x1,y1);
            scene.addActorBefore(scene.getEnemyList().get(0),c);
            scene.getCollects().add(c);
        }
    }
    /**
     * Handle event listener
     */
    class AcrididLisener extends InputListener {
        @Override
        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            // A kill needs the stick, the running-away state after the dash, and the first
            // pointer.
            if(Comman.recentItem==ItemEnum.stick&&state==2&&!deadRun&&pointer==0){
                dead();
                scene.getScreen().combo();
                Comman.handleStick=true;
                SoundResource.playSmallDead();
                return true;
            }else if(Comman.recentItem==ItemEnum.stick&&state==0){
                Comman.handleStick=true;
                state = 1;
                hp --;
                scene.getScreen().combo();
                if(hp<0){
                    state = 2;
                    deadRun = true;
                }
                return true;
            }
            return false;
        }

        @Override
        public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
            // Releasing a tap returns a held enemy to walking; other states are left as they are.
            if(state==1){
                state = 0;
            }
        }
    }
	@Override
	public ItemEnum tip() {
        // Any state below 3 means the enemy is alive, so the stick is suggested; a dead one uses
        // the base tip.
        if(state<3){
            return ItemEnum.stick;
        }
		return super.tip();
	}

}
