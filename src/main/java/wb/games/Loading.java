/*
 * Loads images into ImageClass holders in two stages and tracks progress in LoadingPercent.
 * LoadMenuImages is called repeatedly and loads one menu image per call, returning true once all
 * five are in. LoadGameImages loads every gameplay image in a single call. Each stage has its own
 * done flag, so later calls return true without loading again. Each loaded holder has its MC clip
 * placed at the origin and made visible, and most are stopped on frame 0.
 */
package wb.games;

public class Loading {

    public boolean PreLoading() {
        return true;
    }
    public ImageClass[] RandomImages, MenuImages, GameImages;
    public ImageClass HiddenCoin, Splash;
    public ImageClass[] PowerBar;
    public ImageClass Smoke;
    boolean bLoadLand = false;
    public ImageClass Land;
    public ImageClass GemCheck;
    boolean PreLoadingIsDone = false, LoadMenuImagesIsDone = false, LoadGameImagesIsDone = false;
    public boolean TrademarkFinished = false, GameLogoFinished = false;
    public byte LoadingPercent = 0;
    /**
     * iterator is the index of the next menu image in LoadMenuImages. LoadMenuImages sets it back
     * to 0 when it finishes, and LoadGameImages sets it and it2 back to 0 when it finishes.
     */
    private byte iterator = 0, it2 = 0, it3 = 0;
    boolean LanguageIsSelected = false;

    /**
     * Builds one holder from the given file names with a one-element frame array, at position 0,0
     * and visible. Callers set its y position or its frame afterwards.
     */
    private ImageClass LoadImageClass(FSCanvas FC, String ImgNames[]) {
        ImageClass ImgC = new ImageClass();
        int Frames[] = new int[1];
        ImgC.LoadImage(Frames, ImgNames);
        ImgC.MC.x = 0;
        ImgC.MC.y = 0;
        ImgC.MC.visible = true;

        return ImgC;
    }

    public boolean LoadMenuImages(FSCanvas FC) {
        String MenuImageNames[] = {"newmoon.png", "s1.png", "br4.png", "b3.png", "c8.png"};
        if (!LoadMenuImagesIsDone) {
            // First call only: allocates the array, loads the random images that Menu.DrawButton
            // needs, and sets progress to 20 before the first menu image is loaded.
            if (MenuImages == null) {
                MenuImages = new ImageClass[MenuImageNames.length];
                LoadRandom();
                LoadingPercent = 20;
            }
            int Frames[] = new int[1];
            // Loads exactly one image per call so the caller can redraw between calls. For
            // example, five names need five calls, and LoadingPercent goes from 20 to 21 on the
            // first call and reaches 25 on the last.
            MenuImages[iterator] = new ImageClass();
            MenuImages[iterator].LoadImage(Frames, MenuImageNames[iterator]);
            MenuImages[iterator].MC.x = 0;
            MenuImages[iterator].MC.y = 0;
            MenuImages[iterator].MC.visible = true;
            LoadingPercent++;
            iterator++;
            // The index is reset so that other users of iterator start again from 0.
            if (iterator >= MenuImageNames.length) {
                LoadMenuImagesIsDone = true;
                iterator = 0;
                System.out.println("LoadMenuImagesIsDone");
                return true;
            } else {
                return false;
            }
        } else {

            return true;
        }
    }

    public boolean LoadGameImages(FSCanvas FC) {

        // Unlike the menu stage, everything here loads in one call, and the percentage grows by
        // only 2 once it is done.
        if (!LoadGameImagesIsDone) {
            LoadGameImages();
            LoadHiddenCoins();
            LoadSplash(FC);
            LoadPowerbar();
            String SmokeAniNames[] = {"cl3.png"};
            Smoke = LoadImageClass(FC, SmokeAniNames);
            Smoke.MC.gotoAndStop(0);
            // bLoadLand starts false and is never set in this class, so Land stays null unless
            // other code sets the flag before this call.
            if (bLoadLand) {
                String LandNames[] = {"land1_1.png"};
                Land = LoadImageClass(FC, LandNames);
            }
            String GemCheckNames[] = {"check_1.png"};
            GemCheck = LoadImageClass(FC, GemCheckNames);
            GemCheck.MC.gotoAndStop(0);
            LoadingPercent += 2;
            LoadGameImagesIsDone = true;
            iterator = 0;
            it2 = 0;
            System.out.println("LoadImagesIsDone");
            return true;
        } else {
            return true;
        }
    }

    public void LoadRandom() {
        String RandomImageNames[] = {"l1.png", "wood.png"};
        // Index 1 is the button background image that Menu.DrawButton positions and draws for
        // every menu item.
        RandomImages = new ImageClass[RandomImageNames.length];
        int Frames[] = new int[1];
        for (int i = 0; i < RandomImageNames.length; i++) {
            RandomImages[i] = new ImageClass();
            RandomImages[i].LoadImage(Frames, RandomImageNames[i]);
            RandomImages[i].MC.x = 0;
            RandomImages[i].MC.y = 0;
            RandomImages[i].MC.gotoAndStop(0);
            RandomImages[i].MC.visible = true;
        }
        System.out.println("LoadRandomImageNamesDone");
    }

    public void LoadHiddenCoins() {
        String HiddenCoinNames[] = {"d1.png", "d2.png", "d3.png"};
        HiddenCoin = new ImageClass();
        // The other loaders pass a one-element frame array and stop at frame 0. This one passes
        // six entries that repeat each of the three image indices twice, and it starts playback
        // with gotoAndPlay.
        int Frames[] = {0, 0, 1, 1, 2, 2};
        HiddenCoin.LoadImage(Frames, HiddenCoinNames);
        HiddenCoin.MC.x = 0;
        HiddenCoin.MC.y = 0;
        HiddenCoin.MC.gotoAndPlay(0);
        HiddenCoin.MC.visible = true;
        System.out.println("LoadHiddenCoin");
    }

    public void LoadSplash(FSCanvas FC) {
        String SplashAniNames[] = {"s4.png"};
        Splash = LoadImageClass(FC, SplashAniNames);
        // Only the vertical position comes from the canvas layout; x stays at 0.
        Splash.MC.y = FC.Positions.SplashY;
        Splash.MC.gotoAndStop(0);
        System.out.println("LoadSplash");
    }

    public void LoadPowerbar() {
        String PowerBarNames[] = {"CrossHair.png", "Marker.png", "horipower.png", "vertipower_2.png"};
        PowerBar = new ImageClass[PowerBarNames.length];
        int Frames[] = new int[1];
        for (int i = 0; i < PowerBarNames.length; i++) {
            PowerBar[i] = new ImageClass();
            PowerBar[i].LoadImage(Frames, PowerBarNames[i]);
            PowerBar[i].MC.x = 0;
            PowerBar[i].MC.y = 0;
            PowerBar[i].MC.gotoAndStop(0);
            PowerBar[i].MC.visible = true;
        }

        System.out.println("LoadPowerbar");
    }

    public void LoadGameImages() {
        String GameImageNames[] = {"t1.png", "ta4.png", "tf3.png", "coinspin.png"};
        GameImages = new ImageClass[GameImageNames.length];
        int Frames[] = new int[1];
        for (int i = 0; i < GameImageNames.length; i++) {
            GameImages[i] = new ImageClass();
            GameImages[i].LoadImage(Frames, GameImageNames[i]);
            GameImages[i].MC.x = 0;
            GameImages[i].MC.y = 0;
            GameImages[i].MC.gotoAndStop(0);
            GameImages[i].MC.visible = true;
        }
        System.out.println("LoadGameIsDone");
    }
}
