package app.listing;

public class CardListing {
}
