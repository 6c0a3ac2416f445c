/*
 * Builds the game's scene2d image buttons from sprite-atlas regions and wires each button's touch
 * behaviour to shared game state. Every factory method makes a style from one atlas region,
 * creates the button, sizes and places it, adds a listener and returns it; most also store it in
 * the matching public field so that showGameOverButtons and other listeners can reach it later.
 * Listeners give a press effect by lowering the button 5 units on touchDown and raising it back on
 * touchUp. They act on static flags in Global, on stored settings through MyPrefs, and on platform
 * services through game.actionResolver. A field must be built before any code that touches it
 * runs.
 */
package com.zenvavia.geokiller.util;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.zenvavia.geokiller.GeoKiller;
import com.zenvavia.geokiller.MyGame;

public class MyButtons {

    /**
     * Gives the listeners access to game.actionResolver for the interstitial and leaderboard
     * calls.
     */
    protected MyGame game;

    /**
     * The factory methods below fill these in, and a field stays null until its method has run, so
     * a button must be built before it is shown, hidden or referenced.
     */
    public ImageButton buttonInfoMSG, buttonMoreGames, buttonMoreGamesBackButton, buttonLeaderboard, buttonInfo, buttonPlay, buttonSound, buttonPause, buttonExit, buttonRate, buttonRateBig, buttonCancel, buttonCancelRate;
    /**
     * Source of every button image; each factory looks up one region in it by name.
     */
    private TextureAtlas atlasSprites;

    public MyButtons(TextureAtlas atlasSprites, MyGame game){

        this.atlasSprites = atlasSprites;
        this.game = game;
    }

    /**
     * Switches between the game-over layout and the playing layout: true shows Play and hides
     * Pause, and false does the opposite. Leaderboard, Rate and More Games change only when
     * GameUtil allows them for the current platform type, so on other platforms their visibility
     * is left as it was and those fields need not be built.
     */
    public void showGameOverButtons(boolean visibility){

        buttonPlay.setVisible(visibility);
        buttonPause.setVisible(!visibility);

        if (GameUtil.isLeaderboard(Gdx.app.getType())) {
            buttonLeaderboard.setVisible(visibility);
        }

        if (GameUtil.isRate(Gdx.app.getType())) {
            buttonRate.setVisible(visibility);
        }

        if (GameUtil.isMOREGAMES(Gdx.app.getType())) {
            buttonMoreGames.setVisible(visibility);
        }

    }

    /**
     * Creates the Play button and stores it in buttonPlay. The game starts on touchDown, not on
     * release: the listener sets Global.IS_START_GAME, clears a pause, asks actionResolver to load
     * an interstitial on Android, and, when rating is enabled for the platform, lowers
     * Global.RATE_COUNTDOWN by one on each press.
     */
    public ImageButton buttonPlay(float buttonPlaySizeW, float buttonPlaySizeH, float buttonPlayPosX, float buttonPlayPosY){

        ImageButton.ImageButtonStyle styleButtonPlay = new ImageButton.ImageButtonStyle();
        styleButtonPlay.imageUp = new TextureRegionDrawable(atlasSprites.findRegion("play"));
        buttonPlay = new ImageButton(styleButtonPlay);
        buttonPlay.setSize(buttonPlaySizeW, buttonPlaySizeH);
        buttonPlay.setPosition(buttonPlayPosX, buttonPlayPosY);
        buttonPlay.addListener(new ClickListener() {
            @Override
            public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {

                // Press effect: drop 5 units now; touchUp adds the same 5 back, so the two must
                // stay paired or the button drifts a little further on each tap.
                buttonPlay.setY(buttonPlay.getY() - 5);

                Global.IS_START_GAME = true;

                //GamePaused
                if (Global.IS_GAME_PAUSED)
                    Global.IS_GAME_PAUSED = !Global.IS_GAME_PAUSED;

                if(Gdx.app.getType() == Application.ApplicationType.Android){
                    game.actionResolver.loadInterstital();
                }

                if(GameUtil.isRate(Gdx.app.getType())){
                    Global.RATE_COUNTDOWN--;
                }

                // Returning true claims the touch, so touchUp is then delivered to this listener.
                return true;
            }
            @Override
            public void touchUp (InputEvent event, float x, float y, int pointer, int button) {

                buttonPlay.setY(buttonPlay.getY() + 5);

            }
        });

        return  buttonPlay;

    }

    /**
     * Creates a Rate button without storing it in a field, so the returned instance is the only
     * handle to it. The store page opens on release and only on Android; on other platforms a tap
     * gives only the press effect.
     */
    public ImageButton buttonRate(float buttonRateSizeW, float buttonRateSizeH, float buttonRatePosX, float buttonRatePosY){

        ImageButton.ImageButtonStyle styleButtonRate = new ImageButton.ImageButtonStyle();
        styleButtonRate.imageUp = new TextureRegionDrawable(atlasSprites.findRegion("rate"));
        ImageButton buttonTemp = new ImageButton(styleButtonRate);
        buttonTemp.setSize(buttonRateSizeW, buttonRateSizeH);
        buttonTemp.setPosition(buttonRatePosX, buttonRatePosY);
        buttonTemp.addListener(new ClickListener() {
            @Override
            public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {

                buttonTemp.setY(buttonTemp.getY() - 5);
                return true;

            }
            @Override
            public void touchUp (InputEvent event, float x, float y, int pointer, int button) {

                if(Gdx.app.getType() == Application.ApplicationType.Android){
                    Gdx.net.openURI("https://play.google.com/store/apps/details?id=com.example.app");
                }
                buttonTemp.setY(buttonTemp.getY() + 5);

            }
        });

        return  buttonTemp;

    }

    /**
     * Creates the sound toggle and stores it in buttonSound. One size is used for both width and
     * height, so the button is always square. Both styles are built once here and captured by the
     * listener, which swaps between them instead of building new ones.
     */
    public ImageButton buttonSound(float buttonSoundSizeW, float buttonSoundPosX, float buttonSoundPosY){

        ImageButton.ImageButtonStyle styleButtonOn = new ImageButton.ImageButtonStyle();
        styleButtonOn.imageUp = new TextureRegionDrawable(atlasSprites.findRegion("sound_on"));

        final ImageButton.ImageButtonStyle styleButtonOff = new ImageButton.ImageButtonStyle();
        styleButtonOff.imageUp = new TextureRegionDrawable(atlasSprites.findRegion("sound_off"));
        buttonSound = new ImageButton(styleButtonOn);
        // The first icon follows the stored setting, which is on by default. The listener flips
        // Global.IS_SOUND, not the stored value, so the two must agree when the button is built or
        // the first tap shows the wrong icon.
        if(!MyPrefs.getSound()) {
            buttonSound.setStyle(styleButtonOff);
        }
        buttonSound.setSize(buttonSoundSizeW, buttonSoundSizeW);
        buttonSound.setPosition(buttonSoundPosX, buttonSoundPosY);
        buttonSound.addListener(new ClickListener() {
            @Override
            public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {

                buttonSound.setY(buttonSound.getY() - 5);
                return true;

            }
            @Override
            public void touchUp (InputEvent event, float x, float y, int pointer, int button) {

                buttonSound.setY(buttonSound.getY() + 5);

                // Flip the flag, save it at once, then show the icon for the new state.
                Global.IS_SOUND = !Global.IS_SOUND;
                MyPrefs.setSound(Global.IS_SOUND);

                if (Global.IS_SOUND)
                    buttonSound.setStyle(styleButtonOn);
                else
                    buttonSound.setStyle(styleButtonOff);

            }
        });

        return  buttonSound;

    }

    /**
     * Creates the square Pause button and stores it in buttonPause. The toggle happens on
     * touchDown, so one tap pauses and the next one resumes.
     */
    public ImageButton buttonPause(float buttonPauseSizeW, float buttonPausePosX, float buttonPausePosY){

        ImageButton.ImageButtonStyle styleButtonPause = new ImageButton.ImageButtonStyle();
        styleButtonPause.imageUp = new TextureRegionDrawable(atlasSprites.findRegion("pause"));

        buttonPause = new ImageButton(styleButtonPause);
        buttonPause.setSize(buttonPauseSizeW, buttonPauseSizeW);
        buttonPause.setPosition(buttonPausePosX, buttonPausePosY);
        buttonPause.addListener(new ClickListener() {
            @Override
            public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {

                // After game over the button does nothing: there is no toggle and no press dip.
                if(!Global.IS_GAME_OVER) {

                    Global.IS_GAME_PAUSED = !Global.IS_GAME_PAUSED;

                    buttonPause.setY(buttonPause.getY() - 5);
                }

                return true;

            }
            @Override
            public void touchUp (InputEvent event, float x, float y, int pointer, int button) {

                // Checks the same flag as touchDown, so the lift only undoes a dip that was
                // actually made.
                if(!Global.IS_GAME_OVER)
                    buttonPause.setY(buttonPause.getY() + 5);

            }
        });

        return  buttonPause;

    }

    /**
     * Creates the tutorial message image in buttonInfoMSG and sets no size or position, so layout
     * is left to the caller.
     */
    public ImageButton buttonInfoMSG(){

        ImageButton.ImageButtonStyle styleButtonInfoMSG = new ImageButton.ImageButtonStyle();
        styleButtonInfoMSG.imageUp = new TextureRegionDrawable(atlasSprites.findRegion("info_msg"));

        buttonInfoMSG = new ImageButton(styleButtonInfoMSG);
        buttonInfoMSG.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {

            }
        });

        //Turns on tutorial MSG
        if(MyPrefs.getFreshInstall()){
            buttonInfoMSG.setVisible(true);
            // Cleared right away, so every later call, on this launch or a later one, starts
            // hidden.
            MyPrefs.setFreshInstall(false);
        }else{
            buttonInfoMSG.setVisible(false);
        }

        return  buttonInfoMSG;

    }

    /**
     * Creates the info button at a fixed 30 by 30 with no position set; its listener only gives
     * the press effect.
     */
    public ImageButton buttonInfo(){

        ImageButton.ImageButtonStyle styleButtonInfo = new ImageButton.ImageButtonStyle();
        styleButtonInfo.imageUp = new TextureRegionDrawable(atlasSprites.findRegion("info"));

        buttonInfo = new ImageButton(styleButtonInfo);
        buttonInfo.setSize(30, 30);
        buttonInfo.addListener(new ClickListener() {
            @Override
            public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {

                buttonInfo.setY(buttonInfo.getY() - 5);
                return true;

            }
            @Override
            public void touchUp (InputEvent event, float x, float y, int pointer, int button) {

                buttonInfo.setY(buttonInfo.getY() + 5);

            }
        });
        return  buttonInfo;

    }

    /**
     * Creates the leaderboard button and stores it in buttonLeaderboard; all of its work happens
     * on release.
     */
    public ImageButton buttonLeaderBoard(float buttonLeaderBoardSizeW, float buttonLeaderBoardSizeH, float buttonLeaderBoardPosX, float buttonLeaderBoardPosY){

        ImageButton.ImageButtonStyle styleButtonLeaderBoard = new ImageButton.ImageButtonStyle();
        styleButtonLeaderBoard.imageUp = new TextureRegionDrawable(atlasSprites.findRegion("leaderboard"));
        buttonLeaderboard = new ImageButton(styleButtonLeaderBoard);
        buttonLeaderboard.setSize(buttonLeaderBoardSizeW, buttonLeaderBoardSizeH);
        buttonLeaderboard.setPosition(buttonLeaderBoardPosX, buttonLeaderBoardPosY);
        buttonLeaderboard.addListener(new ClickListener() {
            @Override
            public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {

                buttonLeaderboard.setY(buttonLeaderboard.getY() - 5);
                return true;

            }
            @Override
            public void touchUp (InputEvent event, float x, float y, int pointer, int button) {

                buttonLeaderboard.setY(buttonLeaderboard.getY() + 5);

                // Saved as active on every release, whether or not the player is signed in.
                MyPrefs.setIsLeaderBoardActive(true);

                // When signed in, the best score is submitted first and then the board is opened;
                // otherwise only a sign-in is started, and the player must tap again to see the
                // board.
                if(game.actionResolver.getSignedInGPGS()){
                    game.actionResolver.submitScoreGPGS(Global.BEST_SCORE);
                    game.actionResolver.getLeaderboardGPGS();
                }else{
                    game.actionResolver.loginGPGS();
                }

            }
        });

        return  buttonLeaderboard;

    }

    /**
     * Creates the More Games button in buttonMoreGames. On Android a release opens a fixed store
     * address; on other platforms a tap gives only the press effect.
     */
    public ImageButton buttonMoreGames(float buttonMoreGamesSizeW, float buttonMoreGamesSizeH, float buttonMoreGamesPosX, float buttonMoreGamesPosY){

        ImageButton.ImageButtonStyle styleButtonMoreGames = new ImageButton.ImageButtonStyle();
        styleButtonMoreGames.imageUp = new TextureRegionDrawable(atlasSprites.findRegion("more_games"));
        buttonMoreGames = new ImageButton(styleButtonMoreGames);
        buttonMoreGames.setSize(buttonMoreGamesSizeW, buttonMoreGamesSizeH);
        buttonMoreGames.setPosition(buttonMoreGamesPosX, buttonMoreGamesPosY);
        buttonMoreGames.addListener(new ClickListener() {
            @Override
            public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {

                buttonMoreGames.setY(buttonMoreGames.getY() - 5);
                return true;

            }
            @Override
            public void touchUp (InputEvent event, float x, float y, int pointer, int button) {
                if(Gdx.app.getType() == Application.ApplicationType.Android){
                    Gdx.net.openURI("https://play.google.com/store/apps/developer?id=ExampleDeveloper");
                }
                buttonMoreGames.setY(buttonMoreGames.getY() + 5);

            }
        });

        return  buttonMoreGames;

    }

    /**
     * Same sprite, address and behaviour as buttonMoreGames, but kept in its own field so it can
     * be placed and shown separately.
     */
    public ImageButton buttonMoreGamesBackButton(float buttonMoreGamesBackButtonSizeW, float buttonMoreGamesBackButtonSizeH, float buttonMoreGamesBackButtonPosX, float buttonMoreGamesBackButtonPosY){

        ImageButton.ImageButtonStyle styleButtonMoreGames = new ImageButton.ImageButtonStyle();
        styleButtonMoreGames.imageUp = new TextureRegionDrawable(atlasSprites.findRegion("more_games"));
        buttonMoreGamesBackButton = new ImageButton(styleButtonMoreGames);
        buttonMoreGamesBackButton.setSize(buttonMoreGamesBackButtonSizeW, buttonMoreGamesBackButtonSizeH);
        buttonMoreGamesBackButton.setPosition(buttonMoreGamesBackButtonPosX, buttonMoreGamesBackButtonPosY);
        buttonMoreGamesBackButton.addListener(new ClickListener() {
            @Override
            public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {

                buttonMoreGamesBackButton.setY(buttonMoreGamesBackButton.getY() - 5);
                return true;

            }
            @Override
            public void touchUp (InputEvent event, float x, float y, int pointer, int button) {
                if(Gdx.app.getType() == Application.ApplicationType.Android){
                    Gdx.net.openURI("https://play.google.com/store/apps/developer?id=ExampleDeveloper");
                }
                buttonMoreGamesBackButton.setY(buttonMoreGamesBackButton.getY() + 5);

            }
        });

        return  buttonMoreGamesBackButton;

    }

    /**
     * Creates a Cancel button that is returned but not stored. On release it closes the rate
     * prompt if one is showing, and it always clears the back-button flag.
     */
    public ImageButton buttonCancel(float buttonCancelSizeW, float buttonCancelSizeH, float buttonCancelPosX, float buttonCancelPosY){

        ImageButton.ImageButtonStyle styleButtonCancel = new ImageButton.ImageButtonStyle();
        styleButtonCancel.imageUp = new TextureRegionDrawable(atlasSprites.findRegion("cancel"));
        ImageButton buttonTemp = new ImageButton(styleButtonCancel);
        buttonTemp.setSize(buttonCancelSizeW, buttonCancelSizeH);
        buttonTemp.setPosition(buttonCancelPosX, buttonCancelPosY);
        buttonTemp.addListener(new ClickListener() {
            @Override
            public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {

                buttonTemp.setY(buttonTemp.getY() - 5);
                return true;

            }
            @Override
            public void touchUp (InputEvent event, float x, float y, int pointer, int button) {

                buttonTemp.setY(buttonTemp.getY() + 5);

                // Closing the prompt needs buttonRateBig and buttonCancelRate to be built already,
                // since both are hidden here.
                if(Global.IS_RATE) {
                    if(Global.RATE_COUNTDOWN + 5 <= 7) { //Resets the stored rate countdown when it has run low.
                        // The test holds when the countdown is 2 or less. For example, the stored
                        // default of 2 gives 2 + 5 = 7. The stored value then becomes 7, while
                        // Global.RATE_COUNTDOWN itself is left unchanged.
                        MyPrefs.setRateCountdown(7);
                    }
                    Global.IS_RATE = !Global.IS_RATE;

                    buttonRateBig.setVisible(false);
                    buttonCancelRate.setVisible(false);

                    // IS_RATE was just set to false, so this hides the dark backdrop.
                    GeoKiller.bgBlack.setVisible(Global.IS_RATE);

                }

                // Runs whether or not a rate prompt was open.
                if(Global.IS_BACK_BUTTON_PRESSED)
                    Global.IS_BACK_BUTTON_PRESSED = !Global.IS_BACK_BUTTON_PRESSED;

            }
        });

        return  buttonTemp;

    }

    /**
     * Creates the Exit button in buttonExit. A release frees shared assets and then asks the
     * application to quit.
     */
    public ImageButton buttonExit(float buttonExitSizeW, float buttonExitSizeH, float buttonExitPosX, float buttonExitPosY){

        ImageButton.ImageButtonStyle styleButtonExit = new ImageButton.ImageButtonStyle();
        styleButtonExit.imageUp = new TextureRegionDrawable(atlasSprites.findRegion("exit"));
        buttonExit = new ImageButton(styleButtonExit);
        buttonExit.setSize(buttonExitSizeW, buttonExitSizeH);
        buttonExit.setPosition(buttonExitPosX, buttonExitPosY);
        buttonExit.addListener(new ClickListener() {
            @Override
            public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {

                buttonExit.setY(buttonExit.getY() - 5);

                return true;

            }
            @Override
            public void touchUp (InputEvent event, float x, float y, int pointer, int button) {

                buttonExit.setY(buttonExit.getY() + 5);

                // These shared GeoKiller resources are disposed before exit, so nothing may draw
                // or play them after this tap.
                GeoKiller.atlasSprites.dispose();
                GeoKiller.soundJump1.dispose();
                GeoKiller.soundMinigun.dispose();

                Gdx.app.exit();
            }
        });

        return  buttonExit;

    }

}
