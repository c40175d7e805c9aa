/*
 * A patch on a wound that the player first pulls back with the cleaner, then peels with the hand
 * and drops on a plate. Only the trailing part of the texture region is shown, and percent, the
 * shown fraction of the full width, sets both that slice and the actor's width. Cleaner touches
 * reach collect through act until percent hits 0.75, and that state becomes the new reset point.
 * Hand drags in PatchProcessor raise percent toward 1 while they follow dir, and after that they
 * move the patch. A release on the plate removes and scores it, while a wrong move or any other
 * release calls reinit.
 */
package com.talriza.doodle.ui.smallgame.game1;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.talriza.doodle.comman.Comman;
import com.talriza.doodle.comman.SoundResource;
import com.talriza.doodle.domain.Direction;
import com.talriza.doodle.domain.ItemEnum;
import com.talriza.doodle.domain.WoundState;
import com.qs.utils.Vector2T;

import java.util.ArrayList;
import java.util.List;

public class MPatch extends MBlock {
	private TextureRegion patchRegion;

	/**
	 * Region x of the source; the slice starts at this plus the hidden width, so it stays flush
	 * with the region's right edge.
	 */
	private int originRegionX;

	private float percent;
	// 从wound带过来的percent，供reinit方法使用
	private float initPercent;
	private float initX, initY;
	private int initRegionWidth, initRegionX;
	private float width, height;
	private float rotation;
	// 是否正在用吸取工具吸取
	private boolean collecting;
	// 需要先松开手指才能拖动
	private boolean needUp;
	// 是否归位
	private boolean needCollect = true;
	/**
	 * Raw screen positions from the current hand drag, checked and cleared every six samples.
	 */
	private List<Vector2> lastPosition = new ArrayList<>();
	private float lastX, lastY;

	private float decreasePercent;

	private Direction dir;
	/**
	 * Only an active patch takes cleaner collection or starts a hand drag; when a patch is dropped
	 * on the plate, touchUp reactivates the last patch left on its wound.
	 */
	private boolean active = true;

	private MWound wound;

	public MPatch(WaterPatient scene, float x, float y, float width, float height, float rotation, float percent, Direction dir, MWound wound,
			TextureRegion region) {
		setPosition(x, y);
		this.initX = x;
		this.initY = y;
		this.dir = dir;
		this.width = width;
		this.height = height;
		this.rotation = rotation;
		this.patchRegion = new TextureRegion(region);
		this.initPercent = percent;
		this.percent = percent;
		this.wound = wound;
		this.scene = scene;
		this.originRegionX = region.getRegionX();

		float visibleWidth = width * percent;
		this.setBounds(x, y, visibleWidth, height);
		this.setRotation(rotation);
		this.addListener(new PatchProcessor());
		// With width 100 and percent 0.3, the actor is 30 wide and the slice starts 70 in, showing
		// the region's last 30 pixels.
		this.patchRegion.setRegionX(region.getRegionX() + (int) (width - visibleWidth));
		this.patchRegion.setRegionWidth((int) (visibleWidth));
		this.initRegionX = this.patchRegion.getRegionX();
		this.initRegionWidth = this.patchRegion.getRegionWidth();

		if (wound != null && wound.isNeedDetect()) {
			this.setVisible(false);
		}
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		batch.draw(this.patchRegion, getX(), getY(), getOriginX(), getOriginY(), getWidth(), height, 1, 1, rotation);
	}

	/**
	 * Fails only when a coordinate moved against dir; North fails when screen y grows, and a point
	 * that has not moved always passes.
	 */
	private boolean judgeDirection(float currentX, float currentY, float lastX, float lastY) {
		switch (dir) {
		case North:
			if (currentY > lastY) {
				return false;
			}
			break;
		case South:
			if (currentY < lastY) {
				return false;
			}
			break;
		case West:
			if (currentX > lastX) {
				return false;
			}
			break;
		case East:
			if (currentX < lastX) {
				return false;
			}
			break;
		case NorthEast:
			if (currentX < lastX || currentY > lastY) {
				return false;
			}
			break;
		case SouthEast:
			if (currentX < lastX || currentY < lastY) {
				return false;
			}
			break;
		case NorthWest:
			if (currentX > lastX || currentY > lastY) {
				return false;
			}
			break;
		case SouthWest:
			if (currentX > lastX || currentY < lastY) {
				return false;
			}
			break;
		}
		return true;
	}

	/**
	 * 重新初始化
	 */
	public void reinit() {
		percent = initPercent;
		patchRegion.setRegionX(initRegionX);
		patchRegion.setRegionWidth(initRegionWidth);
		this.setBounds(initX, initY, width * percent, height);
		lastPosition.clear();
		// needUp makes touchDragged ignore the rest of the current drag until touchUp clears it.
		needUp = true;
		lastX = lastY = 0;
		scene.showPlate(false);
	}

	@Override
	// 扩大检测触摸面积
	public Actor hit (float x, float y, boolean touchable) {
		// 吸取贴片
		if (needCollect && Comman.recentItem == ItemEnum.cleaner) {
			// With the cleaner out and collection pending, the hit area is widened on x: level 1
			// gives 1.4 times the width and level 2 gives 1.7, and touchable is not checked.
			return x >= 0 && x < this.getWidth()*(Comman.cleanerLevel*0.3f+1.1f) && y >= 0 && y < this.getHeight() ? this : null;
		}
		return super.hit(x, y, touchable);
	}

	@Override
	public void act(float delta) {
		super.act(delta);

		if(!needDetect&&!finish){
			if (Gdx.input.isTouched()) {
				if (Comman.recentItem == ItemEnum.cleaner && scene.getLisener().isCanCollect() && needCollect) {
					if (active) {
						int x = Gdx.input.getX();
						int y = Gdx.input.getY();
						Vector2 tmp = Vector2T.tmp3;
						tmp.set(x, y);
						scene.getStage().screenToStageCoordinates(tmp);
						collect(tmp.x, tmp.y);
					}
				}
			}
		}
	}



	// 吸取贴片
	private void collect(float x, float y) {
		if(this.needDetect) return;

		Vector2 rPos = getRealXY();

		float currentX = rPos.x;
		float currentY = rPos.y;

		float distance = (float) Math.sqrt((x - currentX) * (x - currentX) + (y - currentY) * (y - currentY));

		// 如果砂纸距离指针太远就返回
		if (distance > 150) {
			return;
		}

		// Steps are 1, 3 or 5 pixels for levels 1 to 3; level 2 on a 100-wide patch adds 0.03 per
		// frame, taking percent from 0.3 to 0.75 in 15 frames.
		float step = 2*Comman.cleanerLevel-1;

		if (collecting) {
			percent += step/width; // 增加缩放量

			percent = percent > 1.0f ? 1.0f : percent;

			patchRegion.setRegionX(originRegionX + (int) (width - (width * percent)));
			patchRegion.setRegionWidth((int) (width * percent));
			this.setSize(width * percent, height);

			// 拖走3/4就算归位好了
			if (percent >= 0.75) {
				// From here on, reinit returns to this position and slice instead of the wound's
				// start, and act stops calling collect.
				needCollect = false;
				initX = this.getX();
				initY = this.getY();
				initPercent = percent;
				initRegionWidth = patchRegion.getRegionWidth();
				initRegionX = patchRegion.getRegionX();
				scene.getGameScene().getScreen().combo(true);
			}

		} else {
			if(scene.getLisener().isCanCollect()) return;

			percent -= step/width;
			decreasePercent -= step/width;

			// 在归位之前撕下去算错误操作
			if(decreasePercent < -0.1f){
				decreasePercent += 0.1f;
				scene.showWrongEffect(x, y);
			}

			// 将缩放量置最小
			percent = percent < initPercent ? initPercent : percent;

			patchRegion.setRegionX(originRegionX + (int) (width - (width * percent)));
			patchRegion.setRegionWidth((int) (width * percent));
			this.setSize(width * percent, height);
		}
	}

	// 根据角度来取实际的贴片的中心点坐标
	public Vector2 getRealXY(){
		// 防止angle的值为0
		float angle = this.getRotation()+0.01f;

		Vector2 tmp = Vector2T.tmp2;

		double radian = angle*MathUtils.degreesToRadians;

		float w = this.getWidth()/2;
		float h = this.getHeight()/2;

		// At a rotation near 0, hTan is near 0 and hTan over sin(radian) is near h, so the result
		// is about the actor's centre.
		float hTan = (float)(h*Math.tan(radian));
		double rest = w-hTan;

		tmp.x = this.getX() +(float)(rest*Math.cos(radian));
		tmp.y = this.getY() +(float)(hTan/Math.sin(radian)) +(float)(Math.sin(radian)*rest);

		// The result is the shared Vector2T.tmp2 vector, so callers must read it before that
		// vector is reused.
		return tmp;
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	@Override
	public void dispose() {
	}

	class PatchProcessor extends InputListener {

		@Override
		public boolean touchDown(InputEvent event, float x, float y,
				int pointer, int button) {
			// While collection is pending, the cleaner starts it and the hand counts as a wrong
			// move; returning false means scene2d sends no drag or up events to this listener for
			// that touch.
			if (needCollect&&!needDetect) {
				if (Comman.recentItem == ItemEnum.cleaner) {
					collecting = true;
					return true;
				} else if (Comman.recentItem == ItemEnum.hand) {
					needUp = true;

					Vector2 tmp = new Vector2();
					tmp.x = Gdx.input.getX();
					tmp.y = Gdx.input.getY();
					scene.getStage().screenToStageCoordinates(tmp);
					scene.showWrongEffect(tmp.x, tmp.y);
					return false;
				}
			}

			// Only pointer 0 on an active patch starts a hand drag, which is tracked in raw screen
			// coordinates.
			if (Comman.recentItem == ItemEnum.hand) {
				if (active && pointer == 0) {
					lastPosition.clear();
					lastX = Gdx.input.getX();
					lastY = Gdx.input.getY();
					return true;
				}
			}
			return false;
		}

		@Override
		public void touchDragged(InputEvent event, float x, float y, int pointer) {
			if (needUp) {
				return;
			}
			if (Comman.recentItem == ItemEnum.hand && pointer == 0 && !matain) {
				int currentX = Gdx.input.getX();
				int currentY = Gdx.input.getY();

				if (percent < 1f) {
					lastPosition.add(new Vector2(currentX, currentY));
					// Every sixth sample checks the overall direction from the first sample; a
					// failure resets the patch, and the needUp set by reinit drops the rest of
					// this drag.
					if (lastPosition.size() == 6) {
						if (!judgeDirection(currentX, currentY,
								lastPosition.get(0).x, lastPosition.get(0).y) ||matain) {
							reinit();
							Vector2 tmp = new Vector2();
							tmp.x = Gdx.input.getX();
							tmp.y = Gdx.input.getY();
							scene.getStage().screenToStageCoordinates(tmp);
							scene.showDropEffect(tmp.x, tmp.y);
							System.out.println("dir wrong");
							return;
						} else {
							lastPosition.clear();
						}
					}

					// Each step that follows dir adds its larger scaled axis over width: with a
					// scale of 2, a 20-pixel move on a 100-wide patch adds 0.1.
					if (judgeDirection(currentX, currentY, lastX, lastY)) {

						/***
						 * 这里需要主义的是X,Y的大小和实际坐标轴的高低是相反的 ps:你屏幕的左上角才是原点
						 ***/
						float dx = Math.abs(currentX - lastX) / Comman.SCALE_WIDTH;
						float dy = Math.abs(lastY - currentY) / Comman.SCALE_HEIGHT;

						float advance = Math.max(dx, dy);
						percent += (advance / width);

						percent = percent > 1.0f ? 1.0f : percent;

						patchRegion.setRegionX(originRegionX + (int) (width - (width * percent)));
						patchRegion.setRegionWidth((int) (width * percent));
						setSize(width * percent, height);
						scene.showPlate(true);
						setZIndex(getParent().getChildren().size);

						// The clamp makes percent exactly 1 at full length, so this fires once, on
						// the completing move; later moves take the branch below and drag the
						// patch.
						if (percent == 1f) {
							SoundResource.playChock();

							scene.getGameScene().getScreen().combo(true);
						}
					}
				} else {
					MPatch.this.setX(getX() + (currentX-lastX)/Comman.SCALE_WIDTH);
					MPatch.this.setY(getY() + (lastY-currentY)/Comman.SCALE_HEIGHT);
				}

				// Updated on every move, even one that failed the step check, so a wrong step is
				// skipped rather than carried over.
				lastX = Gdx.input.getX();
				lastY = Gdx.input.getY();
			} else {
				return;
			}
		}

		@Override
		public void touchUp(InputEvent event, float x, float y, int pointer,
				int button) {
			if (Comman.recentItem == ItemEnum.hand && pointer == 0
					&& scene.isActive()) {
				// An early release resets the patch unless needUp shows that this touch already
				// reset it.
				if (percent != 1.0f) {
					// 如果不需要往上拖
					if (!needUp) {
						reinit();
						Vector2 tmp = new Vector2();
						tmp.x = Gdx.input.getX();
						tmp.y = Gdx.input.getY();
						scene.getStage().screenToStageCoordinates(tmp);
						scene.showDropEffect(tmp.x, tmp.y);
						scene.showPlate(false);
					}
				} else {
					// On the plate the patch leaves the wound's list and the scene's lists,
					// reactivates the wound's new last patch, and scores one point.
					if (scene.inPlate()) {
						// 除去列表相关的patch
						if (wound != null) {
							wound.getPatchList().remove(MPatch.this);
							if (wound.getPatchList().size() > 0) {
								wound.getPatchList()
										.get(wound.getPatchList().size() - 1)
										.setActive(true);
							}
							wound.setState(WoundState.big);
						}
						finish = true;
						
						scene.getGameScene().getScreen().combo(true);

						MPatch.this.getParent().removeActor(MPatch.this);
						scene.getPatchs().remove(MPatch.this);
						scene.blocks.remove(MPatch.this);
						scene.showPlate(false);
						scene.getGameScene().setScore(
								scene.getGameScene().getScore() + 1);

					} else {
						reinit();
						Vector2 tmp = new Vector2();
						tmp.x = Gdx.input.getX();
						tmp.y = Gdx.input.getY();
						scene.getStage().screenToStageCoordinates(tmp);
						scene.showDropEffect(tmp.x, tmp.y);
						scene.showPlate(false);
					}
				}
				// Cleared on each qualifying release, after any reinit above, so the next touch
				// can drag.
				needUp = false;
				Comman.recentPatch = null;
			} else {
				return;
			}
		}
	};

}
