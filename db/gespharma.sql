-- Schema and starting data of the gespharma database, with the tables and columns that the
-- program's SQL names. Loaded by db/setup.sh when the database does not exist yet.
CREATE DATABASE gespharma CHARACTER SET utf8mb4;
USE gespharma;

-- Column order matters: EditPharmacie sorts its list with ORDER BY 3 (nom_pharmacie).
CREATE TABLE pharmacie (
    id_pharmacie INT AUTO_INCREMENT PRIMARY KEY,
    code_pharmacie VARCHAR(50) NOT NULL,
    nom_pharmacie VARCHAR(100) NOT NULL,
    password_pharmacie VARCHAR(100) NOT NULL,
    telephone_pharmacie VARCHAR(30),
    adresse_pharmacie VARCHAR(255),
    montant_pharmacie DOUBLE NOT NULL DEFAULT 0,
    profil VARCHAR(30) NULL
);

CREATE TABLE user (
    id_user INT AUTO_INCREMENT PRIMARY KEY,
    login VARCHAR(50) NOT NULL,
    password VARCHAR(100) NOT NULL,
    nom VARCHAR(100),
    profil VARCHAR(30) NOT NULL,
    id_pharmacie INT NOT NULL
);

CREATE TABLE client (
    id_client INT AUTO_INCREMENT PRIMARY KEY,
    prenom VARCHAR(100),
    nom VARCHAR(100),
    adresse VARCHAR(255),
    telephone VARCHAR(30),
    id_pharmacie INT NOT NULL
);

CREATE TABLE medicament (
    id_medicament INT AUTO_INCREMENT PRIMARY KEY,
    nom_medicament VARCHAR(100),
    code VARCHAR(50),
    type_medicament VARCHAR(50),
    description_medicament TEXT,
    personne VARCHAR(30),
    contenance_medicament VARCHAR(50),
    posologie_medicament VARCHAR(50),
    fabriquant_medicament VARCHAR(100),
    date_expiration DATE,
    pu DOUBLE,
    stock INT,
    image LONGBLOB,
    id_pharmacie INT NOT NULL
);

CREATE TABLE achat (
    id_achat INT AUTO_INCREMENT PRIMARY KEY,
    date DATE,
    id_client INT,
    montant DOUBLE,
    etat VARCHAR(20),
    somme_du DOUBLE,
    id_pharmacie INT NOT NULL
);

CREATE TABLE detail_achat (
    id_detail_achat INT AUTO_INCREMENT PRIMARY KEY,
    id_medicament INT NOT NULL,
    quantite INT NOT NULL,
    id_achat INT NOT NULL
);

CREATE TABLE fournisseur (
    id_fournisseur INT AUTO_INCREMENT PRIMARY KEY,
    nom_fournisseur VARCHAR(100),
    adresse_fournisseur VARCHAR(255),
    telephone_fournisseur VARCHAR(30)
);

CREATE TABLE medicament_f (
    id_medicament_f INT AUTO_INCREMENT PRIMARY KEY,
    nom_medicament_f VARCHAR(100),
    code_f VARCHAR(50),
    type_medicament_f VARCHAR(50),
    description_medicament_f TEXT,
    personne_f VARCHAR(30),
    contenance_medicament_f VARCHAR(50),
    posologie_medicament_f VARCHAR(50),
    fabriquant_medicament_f VARCHAR(100),
    date_expiration_f DATE,
    pu_f DOUBLE,
    stock_f INT,
    image_f LONGBLOB,
    id_fournisseur INT NOT NULL
);

CREATE TABLE commande (
    id_cmd INT AUTO_INCREMENT PRIMARY KEY,
    date DATE,
    id_fournisseur INT,
    montant DOUBLE,
    etat VARCHAR(20),
    id_pharmacie INT NOT NULL
);

CREATE TABLE detail_commande (
    id_detail_commande INT AUTO_INCREMENT PRIMARY KEY,
    id_medicament_f INT NOT NULL,
    quantite INT NOT NULL,
    id_cmd INT NOT NULL
);

CREATE TABLE carte_credit (
    id_carte INT AUTO_INCREMENT PRIMARY KEY,
    code VARCHAR(15) NOT NULL,
    montant INT NOT NULL
);

-- Passwords are stored as BDPharmacie.hashPassword makes them; the README lists the ones to type.
-- The admin's pharmacy (profil admin, hidden from EditPharmacie's list) and its Administrateur.
INSERT INTO pharmacie (id_pharmacie, code_pharmacie, nom_pharmacie, password_pharmacie, telephone_pharmacie, adresse_pharmacie, profil)
VALUES (1, 'admin', 'Administration', 'LLUij+LS95pKzBAwYnAQaw==:X8G4jT9mF7D317QsBpNkEWsdEhoK1XmPXsDeSB3VHUY=', '338000000', 'Dakar', 'admin');
INSERT INTO user (login, password, nom, profil, id_pharmacie) VALUES ('admin', 'nSWV53uiDglrrUX9eaWX/w==:A1FMsyaU/YCPLna48OYAAzgmE0WfIKYAyQSwBDDkstk=', 'Administrateur', 'Administrateur', 1);

-- One pharmacy with its pharmacist.
INSERT INTO pharmacie (id_pharmacie, code_pharmacie, nom_pharmacie, password_pharmacie, telephone_pharmacie, adresse_pharmacie)
VALUES (2, 'PH001', 'Pharmacie Centrale', 'mKcXn5H0A0758nQkQ1PcSA==:1qJD2wtHubz6aopJpxNRtohiDKFEvSgu9g5UFNt5NRA=', '338210000', 'Avenue Pompidou, Dakar');
INSERT INTO user (login, password, nom, profil, id_pharmacie) VALUES ('pharmacien', 'gAHmqj+CWBVZR6JvcBiC3Q==:7JCHU+wWRFHTs+HxBU5ifM6KHOtnQ1rvO4jioxeOv30=', 'Fatou Diop', 'Pharmacien', 2);

-- Two suppliers and their products.
INSERT INTO fournisseur (id_fournisseur, nom_fournisseur, adresse_fournisseur, telephone_fournisseur) VALUES
(1, 'Laborex', 'Route de Rufisque, Dakar', '338390000'),
(2, 'Sodipharm', 'Boulevard du Centenaire, Dakar', '338320000');
INSERT INTO medicament_f (nom_medicament_f, code_f, type_medicament_f, description_medicament_f, personne_f, contenance_medicament_f,
    posologie_medicament_f, fabriquant_medicament_f, date_expiration_f, pu_f, stock_f, id_fournisseur) VALUES
('Paracetamol 500mg', 'PARA500', 'Comprimé', 'Antalgique et antipyrétique', 'Adulte', '16 comprimés', 'Matin/Soir', 'Sanofi', '2028-06-30', 1500, 200, 1),
('Amoxicilline 1g', 'AMOX1G', 'Comprimé', 'Antibiotique', 'Adulte', '12 comprimés', 'Matin/Midi/Soir', 'Biogaran', '2027-12-31', 3500, 120, 1),
('Sirop toux enfant', 'TOUX125', 'Sirop', 'Antitussif', 'Enfant', '125 ml', 'Matin/Soir', 'Pierre Fabre', '2027-09-30', 2500, 80, 2),
('Doliprane suppositoire', 'DOLI150', 'Suppositoire', 'Antalgique', 'Nourisson', '10 suppositoires', 'Soir', 'Sanofi', '2028-03-31', 1800, 60, 2);
