/*
 * Shows a modal upgrade panel for one shop tool, with its picture, one to three level stars, a
 * description text and a price button, popping in from zero scale and alpha. show(type) must be
 * called first, since it sets the tool type and reads its level from the Comman level fields that
 * every later step uses. Buying subtracts the price from Comman.coin, raises the matching level
 * field, notifies the shop and refreshes stars, button and text in place. Prices and descriptions
 * come from UpgradeItem.params for the type, indexed by level.
 */
package com.talriza.doodle.ui.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.talriza.doodle.comman.Comman;
import com.talriza.doodle.comman.Resource;
import com.talriza.doodle.comman.SoundResource;
import com.talriza.doodle.domain.ItemEnum;
import com.talriza.doodle.ui.button.MiddleButton;
import com.talriza.doodle.ui.other.UpgradeItem;
import com.talriza.doodle.ui.window.ShopWindow;

public class UpgradeDialog extends Dialog{
    private MiddleButton button;
    private BitmapFont font;
    private String upText;
    private int level;
    private TextureRegionDrawable starD;
    private TextureRegionDrawable star;
    private Image star1;
    private Image star2;
    private Image star3;
    private Image image;
    private Image bg;
    private ItemEnum type;
    private MiddleButton quit;
    private ShopWindow shop;
    public UpgradeDialog(final ShopWindow shop) {
        // The window background is cleared on the next line, so the frame is drawn by the bg image
        // child instead.
        super("", new Window.WindowStyle(Resource.getDialogFont(),Color.BLACK , new TextureRegionDrawable(Resource.getUIRegion("upgradekuang"))));
        this.shop=shop;
        setBackground((Drawable) null);
        bg=new Image(Resource.getUIRegion("upgradekuang"));
        setModal(true);
		setMovable(false);
        setSize(275,204);
        setPosition(110, 110);

        image = new Image();
        star1=new Image();
        star2=new Image();
        star3=new Image();

        font=Resource.getSureFont();
        star=new TextureRegionDrawable(Resource.getUIRegion("lvstar"));
        starD=new TextureRegionDrawable(Resource.getUIRegion("lvstar-d"));


        // Every click first checks the level currently held in the level field, so the field must
        // be set by show() before the button can be used.
        button=new MiddleButton(26,26,Resource.getUIRegion("upbtn") , new Runnable() {
            @Override
            public void run() {
                if(level>=3){
                    shop.showMessageDialog("The tool is fully upgraded.", new Runnable() {
                        @Override
                        public void run() {

                        }
                    });
                }else{
                    // Prices sit at odd indexes of the type's params array: level 1 reads index 1
                    // and level 2 reads index 3.
                    int money=Integer.parseInt(UpgradeItem.params.get(type)[(level-1)*2+1].toString());
                    // Having exactly the price is enough, and it leaves Comman.coin at zero.
                    if(Comman.coin>=money){
                        Comman.coin-=money;
                        upgrade();
                        // upgrade() has already re-read level, so the label shows the next price:
                        // after buying at level 1 it reads index 3.
                        if(level<3){
                            String coin = UpgradeItem.params.get(type)[(level-1)*2+1].toString();
                            // The x offset shifts shorter prices right, so "500" gives (4-3)*3+37
                            // = 40 and "1000" gives 37.
                            button.setExtraTxt(coin,(4-coin.length())*3+37,33.5f,18);
                            button.setLocation(26,26);
                        }else{
                            // At level 3 the button turns into a max badge, using a different
                            // image and moved 10 pixels right.
                            button.setImage(Resource.getUIRegion("cdi"));
                            button.setExtraTxt("max",24,36,24);
                            button.setLocation(36,26);
                            
                        }
                    }else{
                        // The dialog closes before the message appears. Dismissing the message
                        // runs shop.showCoinPacks().
                        remove();
                        shop.showMessageDialog("Not enoug coins\ufffd\ufffd", new Runnable() {
                            @Override
                            public void run() {
                                shop.showCoinPacks();
                            }
                        });
                    }

                }
            }
        });
        // Closing only removes the dialog from the stage; no coins or levels change.
        quit=new MiddleButton(235,165,Resource.getUIRegion("mquit"),new Runnable() {
            @Override
            public void run() {
                UpgradeDialog.this.remove();
            }
        });
        quit.setExtraTxt("CLOSE",5,23,24);
        addActor(bg);
        // The dialog's position is not clamped to the stage.
        setKeepWithinStage(false);
        addActor(button);
        addActor(quit);
        // Stars are 27 wide and placed 31 apart, which leaves a 4-pixel gap between them.
        star1.setBounds(35, 160, 27, 24);
        star2.setBounds(35+31, 160, 27, 24);
        star3.setBounds(35+62, 160, 27, 24);
        addActor(star1);
        addActor(star2);
        addActor(star3);
    }

    /**
     * A type with no case here changes no level field, but the refresh steps below still run.
     */
    private void upgrade(){
        switch (type){
            case scissors:
                Comman.scissorLevel++;
                break;
            case hand:
                Comman.handLevel++;
                break;
            case light:
                Comman.lightLevel++;
                break;
            case knitting:
                Comman.knittingLevel++;
                break;
            case lotion:
                Comman.lotionLevel++;
                break;
            case cleaner:
                Comman.cleanerLevel++;
                break;
            case needle:
                Comman.needleLevel++;
                break;
            case electric:
                Comman.electricLevel++;
                break;
            case stick:
                Comman.stickLevel++;
                break;
        }

        // The level must be re-read before the stars and text are refreshed, because both depend
        // on it.
        initLevel(type);
        shop.levelUp();
        initStar();
        SoundResource.playLvlUp();
        // Descriptions sit at even indexes: level 1 uses index 0, level 2 uses index 2, and level
        // 3 reuses index 2.
        upText=UpgradeItem.params.get(type)[((level==3)?1:level-1)*2].toString();
    }

    /**
     * A level outside 1 to 3 changes no star, so the images keep whatever they last showed.
     */
    private void initStar(){
        if(level==1){
            star1.setDrawable(star);
            star2.setDrawable(starD);
            star3.setDrawable(starD);
        }else if(level==2){
            star1.setDrawable(star);
            star2.setDrawable(star);
            star3.setDrawable(starD);
        }else if(level==3){
            star1.setDrawable(star);
            star2.setDrawable(star);
            star3.setDrawable(star);
        }
    }
    /**
     * Each call resets the image, button, text and stars for the given type, so one instance can
     * be reused for different tools.
     */
    public void show(ItemEnum type){
        this.type=type;
        TextureAtlas.AtlasRegion region=null;
        switch (type){
            case scissors:
                region=Resource.getUIRegion("a");
                break;
            case hand:
                region=Resource.getUIRegion("b");
                break;
            case light:
                region=Resource.getUIRegion("c");
                break;
            case knitting:
                region=Resource.getUIRegion("d");
                break;
            case lotion:
                region=Resource.getUIRegion("e");
                break;
            case cleaner:
                region=Resource.getUIRegion("f");
                break;
            case needle:
                region=Resource.getUIRegion("h");
                break;
            case electric:
                region=Resource.getUIRegion("i");
                break;
            case stick:
                region=Resource.getUIRegion("k");
                break;
        }
        // level is needed before the button and text below, which index params by it.
        initLevel(type);

        image.setDrawable(new TextureRegionDrawable(region));
        image.setSize(94,75);
        image.setPosition(28, 80);
        // Below level 3 the button gets the upgrade image again, because an earlier call may have
        // switched it to the max image.
        if(level<3){
            String coin = UpgradeItem.params.get(type)[(level-1)*2+1].toString();
            button.setImage(Resource.getUIRegion("upbtn"));
            button.setExtraTxt(coin,(4-coin.length())*3+37,33.5f,18);
            button.setLocation(26,26);
        }else{
            button.setImage(Resource.getUIRegion("cdi"));
            button.setExtraTxt("max",24,36,24);
            button.setLocation(36,26);
        }
        upText=UpgradeItem.params.get(type)[((level==3)?1:level-1)*2].toString();
        // These cases nudge the picture a few pixels right of 28; light, electric and types not
        // listed keep the x of 28.
        switch (type) {
            case knitting:
                image.setX(33);
                break;
            case lotion:
                image.setX(32);
                break;
            case cleaner:
                image.setX(31);
                break;
            case light:
				break;
            case hand:
                image.setX(33);
                break;
            case electric:
				break;
        }
        // The image joins the dialog's children here rather than in the constructor, after its
        // drawable and bounds are set.
        addActor(image);
        initStar();

        // Scaling from the centre with alpha 0 makes the dialog grow and fade in together over 0.2
        // seconds.
        this.setScale(0);
        this.setOrigin(getWidth() / 2, getHeight() / 2);
		this.getColor().a = 0;
		this.addAction(Actions.parallel(Actions.scaleTo(1,1,0.2f),Actions.fadeIn(0.2f)));
    }

    /**
     * A type with no case leaves level at its previous value.
     */
    private void initLevel(ItemEnum type){
        switch (type){
            case scissors:
                level=Comman.scissorLevel;
                break;
            case hand:
                level=Comman.handLevel;
                break;
            case light:
                level=Comman.lightLevel;
                break;
            case knitting:
                level=Comman.knittingLevel;
                break;
            case lotion:
                level=Comman.lotionLevel;
                break;
            case cleaner:
                level=Comman.cleanerLevel;
                break;
            case needle:
                level=Comman.needleLevel;
                break;
            case electric:
                level=Comman.electricLevel;
                break;
            case stick:
                level=Comman.stickLevel;
                break;
        }
    }
	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
        // The font scale and text alpha follow the dialog's own scale and alpha, so the text grows
        // and fades in with the pop-in; the wrap width of 135 scales the same way. These settings
        // stay on the font object after drawing.
        super.draw(batch, parentAlpha);
        font.setScale(getScaleX()*0.55f);
        font.setColor(0.643137254902f, 0.874509803922f, 0.890196078431f, getColor().a);
        font.drawWrapped(batch,upText,getX()+110+30,getY()+160,135*getScaleX());


	}
}
